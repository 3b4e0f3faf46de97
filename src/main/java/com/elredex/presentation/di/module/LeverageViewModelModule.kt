package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import org.koin.core.module.Module

internal object LeverageViewModelModule : Function1<Module, Unit> {

    /**
     * Registers LeverageViewModelFactory with no qualifier. That factory expects LeverageStore to
     * be registered as well.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.viewModel<LeverageViewModel>(definition = LeverageViewModelFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.leverageViewModuleDefinition() = LeverageViewModelModule(this)
