package com.elredex.presentation.di.module

import org.koin.core.module.Module

object AuthMainStoreModule : (Module) -> Unit {
    /**
     * A new store per request, so screens never share its state.
     */
    override fun invoke(module: Module): Unit =
        with(module) { factory(definition = AuthMainStoreFactory) }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.authMainStoreModuleDefinition() = AuthMainStoreModule(this)
