/*
 * Turns each screen action into a new state, a news event, or both. Opening the screen fills the
 * labels and sets loading. Loading stays on until the middleware's InitScreenData brings the
 * stored selection. A click sets its own flag and clears the other, so the two flags are never
 * both true after a click. Back press changes no state and yields ComeBack.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi

import labels.LabelHelper
import com.elredex.presentation.base.mvi.Reducer

class ChangeTradingTerminalReducer(
    private val labelHelper: LabelHelper
): Reducer<ChangeTradingTerminalState, ChangeTradingTerminalAction, ChangeTradingTerminalNews> {

    override suspend fun reduce(
        state: ChangeTradingTerminalState,
        action: ChangeTradingTerminalAction
    ): Pair<ChangeTradingTerminalState?, ChangeTradingTerminalNews?> {
        // The when has no else branch over the sealed action class, so adding an action makes this
        // fail to compile until it gets a branch.
        return when (action) {
            is ChangeTradingTerminalAction.OnScreenOpened -> Pair(
                state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.change_trading_terminal.toolbar_title"),
                    tradingViewLabel = labelHelper.getLabel("mobile.change_trading_terminal.trading_view"),
                    mt5TerminalLabel = labelHelper.getLabel("mobile.change_trading_terminal.mt5_built_in"),
                    isLoading = true
                ),
                null
            )
            is ChangeTradingTerminalAction.OnTradingViewTerminalClicked ->
                Pair(state.copy(isTradingViewSelected = true, isMt5TerminalSelected = false), null)
            is ChangeTradingTerminalAction.OnMt5TerminalClicked ->
                Pair(state.copy(isTradingViewSelected = false, isMt5TerminalSelected = true), null)
            is ChangeTradingTerminalAction.OnBackPressed ->
                Pair(null, ChangeTradingTerminalNews.ComeBack)
            is ChangeTradingTerminalAction.InitScreenData ->
                Pair(
                    state.copy(
                        isTradingViewSelected = action.isTradingViewSelected,
                        isMt5TerminalSelected = action.isMt5TerminalSelected,
                        isLoading = false
                    ),
                    null
                )
        }
    }

}
