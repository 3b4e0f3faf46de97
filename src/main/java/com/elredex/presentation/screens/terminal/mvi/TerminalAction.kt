/*
 * Actions the terminal screen sends into its store: opening with an argument that carries title
 * and URL, close pressed, and page loaded.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument

sealed class TerminalAction : Action {
    data class OnScreenOpened(val terminalArgument: TerminalArgument) : TerminalAction()
    object OnClosePressed : TerminalAction()
    object OnWebViewUrlLoaded : TerminalAction()
}
