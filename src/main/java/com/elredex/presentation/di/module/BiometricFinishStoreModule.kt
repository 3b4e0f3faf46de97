/*
 * Registers BiometricFinishStoreFactory as a Koin factory, so each request yields a separate
 * BiometricFinishStore with no state shared between screens.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

object BiometricFinishStoreModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit =
        with(module) { factory(definition = BiometricFinishStoreFactory) }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.biometricFinishStoreModuleDefinition() = BiometricFinishStoreModule(this)
