/*
 * Registers SignInStore as a Koin factory using SignInStoreFactory. The Module extension applies
 * this registration to whichever module it is called on.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import org.koin.core.module.Module

internal object SignInStoreModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SignInStore>(definition = SignInStoreFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.signInStoreModuleDefinition() = SignInStoreModule(this)
