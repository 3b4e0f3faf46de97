/*
 * Registers SymbolPositionsDialogViewModelFactory through Koin's Android viewModel DSL rather than
 * factory, so SymbolPositionsDialogViewModel is resolved as an Android view model.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel

internal object SymbolPositionsDialogViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    SymbolPositionsDialogViewModelFactory.let {
      module.viewModel(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.symbolPositionsDialogViewModuleDefinition() = SymbolPositionsDialogViewModelModule(this)
