/*
 * Builds a TerminalStore for Koin by calling its constructor with no arguments, so nothing is
 * looked up from the Scope.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TerminalStoreFactory : (Scope, ParametersHolder) -> TerminalStore {
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): TerminalStore =
    TerminalStore(
    )
}
