package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import definition.a_2
import labels.LabelHelper
import jk.h_2
import app.repository.LinkSocialNetworkRepository
import usecase.GetOrdersUseCase
import analytics.SendAnalyticsEvent
internal object LinkSocialNetworkPageStoreFactory :
    Function2<h_2, a_2, LinkSocialNetworkPageStore> {

    /**
     * All five arguments come from the scope keyed only by class, in the constructor's order. A
     * null or mismatched result throws at its cast before the store is built.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LinkSocialNetworkPageStore = LinkSocialNetworkPageStore(
        scope.a(null, Context::class, null) as Context,
        scope.a(null, LabelHelper::class, null) as LabelHelper,
        scope.a(null, LinkSocialNetworkRepository::class, null) as LinkSocialNetworkRepository,
        scope.a(null, GetOrdersUseCase::class, null) as GetOrdersUseCase,
        scope.a(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent,
    )
}
