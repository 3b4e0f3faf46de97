/*
 * Registers AuthMainViewModelFactory through Koin's viewModel DSL, which ties the instance to the
 * Android ViewModelStore of whichever owner requests it.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AuthMainViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit =
        with(module) { viewModel(definition = AuthMainViewModelFactory) }
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.authMainViewModuleDefinition() = AuthMainViewModelModule(this)
