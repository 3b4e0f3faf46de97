package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import org.koin.core.module.Module

internal object LeverageStoreModule : Function1<Module, Unit> {

    /**
     * Building this store needs only a LabelHelper to be available from the same scope.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.factory<LeverageStore>(definition = LeverageStoreFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.leverageStoreModuleDefinition() = LeverageStoreModule(this)
