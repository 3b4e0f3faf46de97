/*
 * Registers SignInViewModel as a Koin factory backed by SignInViewModelFactory, so each lookup
 * creates a fresh view model rather than reusing one instance.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import org.koin.core.module.Module

internal object SignInViewModelModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SignInViewModel>(definition = SignInViewModelFactory)
    }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.signInViewModelDefinition() = SignInViewModelModule(this)
