package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import org.koin.core.module.Module

internal object LinkSocialNetworkPageStoreModule : Function1<Module, Unit> {

    /**
     * Uses LinkSocialNetworkPageStoreFactory, which needs Context, LabelHelper, the repository,
     * GetOrdersUseCase and SendAnalyticsEvent available.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.factory<LinkSocialNetworkPageStore>(definition = LinkSocialNetworkPageStoreFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.linkSocialNetworkPageStoreModuleDefinition() = LinkSocialNetworkPageStoreModule(this)
