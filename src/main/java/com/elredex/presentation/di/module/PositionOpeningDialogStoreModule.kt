package com.elredex.presentation.di.module

import org.koin.core.module.Module

/**
 * PositionOpeningDialogViewModelDefinition fetches this store by class alone, so it must stay
 * registered under that class.
 */
internal object PositionOpeningDialogStoreModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers the store definition in this module under the root scope qualifier
        module.factory { positionOpeningDialogStore() }
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.positionOpeningDialogStoreModuleDefinition() = PositionOpeningDialogStoreModule(this)
