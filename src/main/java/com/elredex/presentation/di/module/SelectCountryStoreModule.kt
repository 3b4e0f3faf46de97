/*
 * Registers SelectCountryPageStore as a Koin factory backed by SelectCountryStoreFactory, so every
 * request for the store builds a new instance rather than sharing one.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import org.koin.core.module.Module

internal object SelectCountryStoreModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SelectCountryPageStore>(definition = SelectCountryStoreFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.selectCountryStoreModuleDefinition() = SelectCountryStoreModule(this)
