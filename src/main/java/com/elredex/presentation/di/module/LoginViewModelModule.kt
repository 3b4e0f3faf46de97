package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import org.koin.core.module.Module

internal object LoginViewModelModule : Function1<Module, Unit> {

    /**
     * Registers LoginViewModelFactory with no qualifier. It relies on LoginStore being registered
     * too.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.viewModel<LoginViewModel>(definition = LoginViewModelFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.loginViewModuleDefinition() = LoginViewModelModule(this)
