package com.elredex.presentation.di.module

import android.content.Context
import analytics.SendAnalyticsEvent
import app.download.ArmenotechPayloadDownloader
import definition.DefinitionParameters
import notification.NotificationRepositoryApi
import scope.Handle

/**
 * Each dependency is looked up from handle by its class, and params is ignored. The arguments are
 * positional, so their order must match the ArmenotechPayloadDownloader constructor.
 */
internal object ArmenotechPayloadDownloaderDefinition : Function2<Handle, DefinitionParameters, ArmenotechPayloadDownloader> {
    override fun invoke(
        handle: Handle,
        params: DefinitionParameters,
    ): ArmenotechPayloadDownloader =
        ArmenotechPayloadDownloader(
            handle.get<NotificationRepositoryApi>(null, NotificationRepositoryApi::class, null),
            handle.get<Context>(null, Context::class, null),
            handle.get<SendAnalyticsEvent>(null, SendAnalyticsEvent::class, null),
        )
}
