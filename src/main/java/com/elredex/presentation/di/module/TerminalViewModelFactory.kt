/*
 * Builds a TerminalViewModel around a TerminalStore taken from the given Scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import com.elredex.presentation.screens.terminal.ui.TerminalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TerminalViewModelFactory : (Scope, ParametersHolder) -> TerminalViewModel {
  /**
   * This uses Scope's own get, which takes the class first, not the extension the trade factories
   * import. The two nulls are the qualifier and the parameters.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): TerminalViewModel =
    TerminalViewModel(
      terminalStore = p1.get(TerminalStore::class, null, null),
    )
}
