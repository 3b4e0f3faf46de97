/*
 * Assembles a LinkSocialNetworkPageStore from five dependencies in the scope: the Android context,
 * the label helper, a repository holder, the link use case and the analytics sender.
 * LinkSocialNetworkPageStoreModule registers it as a factory, and
 * LinkSocialNetworkPageViewModelFactory triggers it each time it asks for the store.
 */
package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope
import app.repository.RepositoryHolderL
import usecase.LinkSocialNetworkUseCase
import analytics.SendAnalyticsEvent
internal object LinkSocialNetworkPageStoreFactory :
    Function2<Scope, ParametersHolder, LinkSocialNetworkPageStore> {

    /**
     * Every lookup uses no qualifier, so each type needs an unqualified definition or Koin throws
     * during resolution.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LinkSocialNetworkPageStore = LinkSocialNetworkPageStore(
        scope.get(Context::class, null, null) as Context,
        scope.get(LabelHelper::class, null, null) as LabelHelper,
        scope.get(RepositoryHolderL::class, null, null) as RepositoryHolderL,
        scope.get(LinkSocialNetworkUseCase::class, null, null) as LinkSocialNetworkUseCase,
        scope.get(SendAnalyticsEvent::class, null, null) as SendAnalyticsEvent,
    )
}
