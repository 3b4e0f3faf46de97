/*
 * Turns each trade search action into at most one result, either a new state or a one-off news
 * item, never both. Only OnScreenOpened changes state, filling the texts from labels. The other
 * handled actions emit news for navigation, opening the MT app, refreshing the list or showing an
 * error, and unmatched actions return both parts null.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.detail.ui.model.PathTradeDetailOpenedType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.elredex.presentation.screens.trade.search.ui.TradeSearchFragmentDirections
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * Keeps no state of its own between calls; its only dependency is the label source used for screen
 * texts and the default error.
 */
internal class TradeSearchReducer(
    private val labelHelper: LabelHelper
) : Reducer<TradeSearchState, TradeSearchAction, TradeSearchNews> {

    override suspend fun reduce(
        state: TradeSearchState,
        action: TradeSearchAction
    ): ReducerResult<TradeSearchState?, TradeSearchNews?> {
        // Both start as null and each branch assigns at most one of them, so a null part in the
        // result means that branch did not produce it.
        var newState: TradeSearchState? = null
        var newNews: TradeSearchNews? = null
        when (action) {
            is TradeSearchAction.OnScreenOpened -> {
                // The arguments are positional: the first fills searchHint and the second
                // toolbarTitle, and since both are String a swap would still compile.
                newState = state.copy(
                    labelHelper.getLabel("mobile.trade_search.search_hint"),
                    labelHelper.getLabel("mobile.trade_search.toolbar_title")
                )
            }
            is TradeSearchAction.OnBackPressed -> newNews = TradeSearchNews.ComeBack
            is TradeSearchAction.UpdateInstrumentsList -> {
                newNews = TradeSearchNews.UpdateInstrumentsList(
                    action.newInstrumentsList,
                    action.isClearButtonVisible
                )
            }
            is TradeSearchAction.OpenTradeDetailScreen -> {
                // The symbol and a fixed opened type travel to the detail screen inside the
                // navigation arguments.
                newNews = TradeSearchNews.OpenScreen(
                    TradeSearchFragmentDirections.tradeSearchToTradeDetail(
                        TradeDetailArgument(
                            action.instrumentSymbol,
                            PathTradeDetailOpenedType.TRADE_DETAIL_OPENED_FROM_TAB_SCREEN
                        )
                    )
                )
            }
            is TradeSearchAction.OpenMtApp -> {
                newNews = TradeSearchNews.OpenMt4App(action.login, action.server)
            }
            is TradeSearchAction.OpenMtTerminal -> {
                newNews = TradeSearchNews.OpenScreen(
                    TradeSearchFragmentDirections.tradeSearchToTerminal(
                        TerminalArgument(
                            action.url,
                            action.title
                        )
                    )
                )
            }
            is TradeSearchAction.OpenTradeFailed -> {
                // A non-null message is shown as given; a null one falls back to the label for key
                // "mobile.error.default".
                newNews = action.message?.let {
                    TradeSearchNews.ShowError(
                        it
                    )
                }
                    ?: run { TradeSearchNews.ShowError(labelHelper.getLabel("mobile.error.default")) }
            }
            else -> {
            }
        }
        return ReducerResult<TradeSearchState?, TradeSearchNews?>(newState, newNews)
    }

}
