/*
 * Turns each terminal action into an optional new state and an optional news event. Opening sets
 * the title, turns loading on and asks for the URL to load; closing emits only a ComeBack news; a
 * finished page load clears the loading flag.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.Reducer

class TerminalReducer : Reducer<TerminalState, TerminalAction, TerminalNews> {
    override suspend fun reduce(
        state: TerminalState,
        action: TerminalAction
    ): Pair<TerminalState?, TerminalNews?> {
        var newState: TerminalState? = null
        var news: TerminalNews? = null

        // Each branch fills only the slots it needs, so the other slot stays null in the returned
        // pair (for example, OnClosePressed returns no state and ComeBack as news).
        when (action) {
            is TerminalAction.OnScreenOpened -> {
                newState = state.copy(toolbarTitle = action.terminalArgument.title, isLoading = true)
                news = TerminalNews.OpenUrl(action.terminalArgument.url)
            }
            is TerminalAction.OnClosePressed -> {
                news = TerminalNews.ComeBack
            }
            is TerminalAction.OnWebViewUrlLoaded -> {
                newState = state.copy(isLoading = false)
            }
        }

        return Pair(newState, news)
    }
}
