package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import org.koin.core.module.Module

internal object LinkSocialNetworkPageViewModelModule : Function1<Module, Unit> {

    /**
     * Registers LinkSocialNetworkPageViewModelFactory without a qualifier. That factory depends on
     * the LinkSocialNetworkPageStore definition also being present.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.viewModel<LinkSocialNetworkPageViewModel>(definition = LinkSocialNetworkPageViewModelFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.linkSocialNetworkPageViewModuleDefinition() = LinkSocialNetworkPageViewModelModule(this)
