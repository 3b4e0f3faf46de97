package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class TradingSessionsDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<TradingSessionsDialogState, TradingSessionsDialogAction, TradingSessionsDialogNews> {

    /**
     * Returns a null state when nothing changes, and a null news for every action except
     * SetupUiData.
     */
    override suspend fun reduce(
        state: TradingSessionsDialogState,
        action: TradingSessionsDialogAction,
    ): ReducerResult<TradingSessionsDialogState?, TradingSessionsDialogNews?> {
        // Stays null unless a branch below changes something, so repeated taps on the current tab
        // produce no new state.
        var newState: TradingSessionsDialogState? = null
        var news: TradingSessionsDialogNews? = null

        when (action) {
            is TradingSessionsDialogAction.OnScreenOpened -> {
                // Labels are looked up on every OnScreenOpened, so reopening the screen refreshes
                // them.
                val title = labelHelper.getLabel("mobile.trade_sessions.title")
                val server = labelHelper.getLabel("mobile.trade_sessions.server_time")
                val local = labelHelper.getLabel("mobile.trade_sessions.local_time")

                // Only the labels change; the tab selection is kept
                newState = state.copy(
                    titleLabel = title,
                    tabServerLabel = server,
                    tabLocalLabel = local
                )
            }
            is TradingSessionsDialogAction.SetupUiData -> {
                // Sent as news rather than stored in state, so the model is delivered once and not
                // kept in the state.
                news =
                    TradingSessionsDialogNews.SetTradingSessionUiModel(action.tradingSessionsUiModel)
            }
            is TradingSessionsDialogAction.OnServerTimeTabSelected -> {
                // Check if the tab is already selected
                if (!state.isSelectedServerTab) {
                    // Update the state to indicate that this tab is now selected
                    newState = state.copy(isSelectedServerTab = true, isSelectedLocalTab = false)
                }
            }
            is TradingSessionsDialogAction.OnLocalTimeTabSelected -> {
                // Check if the tab is already selected
                if (!state.isSelectedLocalTab) {
                    // Update the state to deselect the Server Time tab
                    newState = state.copy(isSelectedServerTab = false, isSelectedLocalTab = true)
                }
            }
            else -> {
                // Handle other actions or do nothing
            }
        }

        return ReducerResult(newState, news)
    }
}
