package com.elredex.presentation.di.module

import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import com.elredex.presentation.screens.terminal.ui.TerminalViewModel
import definition.DefinitionParameters
import scope.Handle

/**
 * Builds TerminalViewModel around the TerminalStore looked up from p1 by its class.
 */
internal object TerminalViewModelFactory : (Handle, DefinitionParameters) -> TerminalViewModel {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): TerminalViewModel =
    TerminalViewModel(
      store = p1.get(null, TerminalStore::class, null),
    )
}
