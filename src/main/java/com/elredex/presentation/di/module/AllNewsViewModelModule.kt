/*
 * Registers AllNewsViewModelFactory with Koin's viewModel DSL, so the instance is held by the
 * owner's ViewModelStore instead of being rebuilt on every lookup.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AllNewsViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit =
        with(module) { viewModel(definition = AllNewsViewModelFactory) }
}

/** What FeatureModule's module block calls. */
internal fun Module.allNewsViewModuleDefinition() = AllNewsViewModelModule(this)
