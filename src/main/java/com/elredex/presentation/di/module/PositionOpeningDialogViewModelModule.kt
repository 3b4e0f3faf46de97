package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Pairs with PositionOpeningDialogStoreModule, which supplies the store this view model's
 * definition needs.
 */
internal object PositionOpeningDialogViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers the view model definition in this module under the root scope qualifier
        module.viewModel(definition = PositionOpeningDialogViewModelDefinition)
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.positionOpeningDialogViewModuleDefinition() = PositionOpeningDialogViewModelModule(this)
