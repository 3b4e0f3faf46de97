package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import org.koin.core.module.Module

internal object LoginStoreModule : Function1<Module, Unit> {

    /**
     * Uses LoginStoreFactory, so all eight of its dependencies must be available from the scope.
     */
    override operator fun invoke(module: Module) {
        // factory definition (kind 2) in the root scope
        module.factory<LoginStore>(definition = LoginStoreFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.loginStoreModuleDefinition() = LoginStoreModule(this)
