package com.elredex.presentation.di.module

import com.elredex.presentation.screens.splash.mvi.SplashStore
import org.koin.core.module.Module

internal object SplashStoreModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Each lookup builds a new SplashStore because this is a factory.
        module.factory<SplashStore>(definition = SplashStoreFactory)
    }
}

/** The splash store's definition, for its feature module (FeatureModule.5.kt). */
fun Module.splashStoreModuleDefinition() = SplashStoreModule(this)
