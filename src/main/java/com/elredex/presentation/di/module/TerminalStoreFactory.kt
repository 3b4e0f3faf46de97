package com.elredex.presentation.di.module

import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import definition.DefinitionParameters
import scope.Handle

/**
 * TerminalStore takes no constructor arguments, so nothing is looked up from p1 here.
 */
internal object TerminalStoreFactory : (Handle, DefinitionParameters) -> TerminalStore {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): TerminalStore =
    TerminalStore(
    )
}
