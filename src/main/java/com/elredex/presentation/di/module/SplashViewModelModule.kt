package com.elredex.presentation.di.module

import com.elredex.presentation.screens.splash.ui.SplashViewModel
import org.koin.core.module.Module

internal object SplashViewModelModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Factory registration gives a new SplashViewModel for every request rather than a shared
        // one.
        module.factory<SplashViewModel>(definition = SplashViewModelFactory)
    }
}

/** The splash view model's definition, for its feature module (FeatureModule.5.kt). */
fun Module.splashViewModuleDefinition() = SplashViewModelModule(this)
