/*
 * Registers MarketsViewModel in a Koin module through the viewModel DSL, with
 * MarketsViewModelDefinition as its definition; the Module extension below applies it to a
 * receiver module.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import com.elredex.presentation.screens.markets.main.ui.MarketsViewModel

internal object MarketsViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel(definition = MarketsViewModelDefinition)
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.marketsViewModuleDefinition() = MarketsViewModelModule(this)
