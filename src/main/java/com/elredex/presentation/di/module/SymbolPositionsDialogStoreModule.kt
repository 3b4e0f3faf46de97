/*
 * Registers SymbolPositionsDialogStoreFactory as a Koin factory definition, so every request for
 * SymbolPositionsDialogStore builds a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogStore
import org.koin.core.module.Module

internal object SymbolPositionsDialogStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    // The object's (Scope, ParametersHolder) function type fits factory's definition parameter, so
    // let only passes the object in as it.
    SymbolPositionsDialogStoreFactory.let {
      module.factory(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.symbolPositionsDialogStoreModuleDefinition() = SymbolPositionsDialogStoreModule(this)
