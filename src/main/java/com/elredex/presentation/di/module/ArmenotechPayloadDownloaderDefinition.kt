/*
 * Builds an ArmenotechPayloadDownloader as a Koin definition function, resolving a notification
 * repository, a Context and an analytics sender from the scope in constructor order.
 */
package com.elredex.presentation.di.module

import android.content.Context
import analytics.SendAnalyticsEvent
import app.download.ArmenotechPayloadDownloader
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import notification.NotificationRepositoryApi
import org.koin.core.scope.Scope as Handle

internal object ArmenotechPayloadDownloaderDefinition : Function2<Handle, DefinitionParameters, ArmenotechPayloadDownloader> {
    /**
     * Each get passes the class first with a null qualifier and null parameters, so every
     * dependency comes from its unqualified binding; params is never read.
     */
    override fun invoke(
        handle: Handle,
        params: DefinitionParameters,
    ): ArmenotechPayloadDownloader =
        ArmenotechPayloadDownloader(
            handle.get<NotificationRepositoryApi>(NotificationRepositoryApi::class, null, null),
            handle.get<Context>(Context::class, null, null),
            handle.get<SendAnalyticsEvent>(SendAnalyticsEvent::class, null, null),
        )
}
