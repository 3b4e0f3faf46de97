/*
 * Screen state: the toolbar title and whether the loader shows.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.State

data class TerminalState(
    val toolbarTitle: String = "",
    val isLoading: Boolean = false
) : State
