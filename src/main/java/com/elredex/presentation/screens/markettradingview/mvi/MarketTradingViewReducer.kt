/*
 * Turns middleware output into a screen event. UpdateTradeData is copied field by field into
 * OpenUrl news. The state slot is null for every action, so this reducer never builds a new
 * MarketTradingViewState, and other actions return null in both slots.
 */
package com.elredex.presentation.screens.markettradingview.mvi

import com.elredex.presentation.base.mvi.Reducer

class MarketTradingViewReducer : Reducer<MarketTradingViewState, MarketTradingViewAction, MarketTradingViewNews> {
    override suspend fun reduce(
        state: MarketTradingViewState,
        action: MarketTradingViewAction
    ): Pair<MarketTradingViewState?, MarketTradingViewNews?> {
        return when (action) {
            is MarketTradingViewAction.UpdateTradeData -> {
                Pair(
                    null,
                    MarketTradingViewNews.OpenUrl(
                        host = action.host,
                        url = action.url,
                        cookies = action.cookies
                    )
                )
            }
            else -> Pair(null, null)
        }
    }
}
