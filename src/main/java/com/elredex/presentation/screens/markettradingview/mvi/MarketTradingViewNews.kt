/*
 * Defines the one-off event that tells the screen to load the chart URL, with cookies prepared for
 * the given host.
 */
package com.elredex.presentation.screens.markettradingview.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel

sealed class MarketTradingViewNews : News {
    data class OpenUrl(
        val host: String,
        val url: String,
        val cookies: TradeCookieModel
    ) : MarketTradingViewNews()

}
