/*
 * Defines the actions of the market trading view store: the screen-opened trigger with its theme
 * flag, a WebView error signal, and the UpdateTradeData result that the middleware hands to the
 * reducer.
 */
package com.elredex.presentation.screens.markettradingview.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel

sealed class MarketTradingViewAction : Action {
    data class OnScreenOpened(val isLightTheme: Boolean) : MarketTradingViewAction()
    object OnReceivedWebViewError : MarketTradingViewAction()

    data class UpdateTradeData(
        val host: String,
        val url: String,
        val cookies: TradeCookieModel
    ) : MarketTradingViewAction()
}
