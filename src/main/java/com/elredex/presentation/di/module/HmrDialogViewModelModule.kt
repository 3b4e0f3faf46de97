package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object HmrDialogViewModelModule : Function1<Module, Unit> {

    /**
     * Registers HmrDialogViewModelFactory with no qualifier. That factory needs HmrDialogStore to
     * be available from the scope.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.viewModel(definition = HmrDialogViewModelFactory)
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.hmrDialogViewModelDefinition() = HmrDialogViewModelModule(this)
