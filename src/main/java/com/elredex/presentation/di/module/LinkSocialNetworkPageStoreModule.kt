package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import fk.a_2

internal object LinkSocialNetworkPageStoreModule : Function1<a_2, Unit> {

    /**
     * Uses LinkSocialNetworkPageStoreFactory, which needs Context, LabelHelper, the repository,
     * GetOrdersUseCase and SendAnalyticsEvent available.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, LinkSocialNetworkPageStore::class, null, LinkSocialNetworkPageStoreFactory, 2),
            module
        )
    }
}
