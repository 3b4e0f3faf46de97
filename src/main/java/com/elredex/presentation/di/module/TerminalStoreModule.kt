/*
 * Registers TerminalStoreFactory as a Koin factory definition, so each request for TerminalStore,
 * including the one in TerminalViewModelFactory, gets a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import org.koin.core.module.Module

internal object TerminalStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TerminalStoreFactory.let {
      module.factory(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.terminalStoreModuleDefinition() = TerminalStoreModule(this)
