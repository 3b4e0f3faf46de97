/*
 * Registers BiometricFinishViewModelFactory through Koin's viewModel DSL, so the view model lives
 * in its owner's ViewModelStore and is reused there rather than rebuilt per lookup.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object BiometricFinishViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit =
        with(module) { viewModel(definition = BiometricFinishViewModelFactory) }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.biometricFinishViewModuleDefinition() = BiometricFinishViewModelModule(this)
