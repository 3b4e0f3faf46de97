/*
 * Store for the terminal screen, using no middlewares and only TerminalReducer.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.Store

open class TerminalStore : Store<TerminalState, TerminalAction, TerminalNews>() {
    init {
        setMiddlewares(listOf())
        setReducer(TerminalReducer())
    }
}
