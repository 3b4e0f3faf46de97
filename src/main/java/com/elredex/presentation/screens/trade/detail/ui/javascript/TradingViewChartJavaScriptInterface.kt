/*
 * Exposes the two contract callbacks to WebView JavaScript and forwards each call unchanged;
 * WebView runs these methods on its own background thread, not the main thread.
 */
package com.elredex.presentation.screens.trade.detail.ui.javascript

import android.webkit.JavascriptInterface

class TradingViewChartJavaScriptInterface(val contract: TradingViewChartJavaScriptContract) {

    @JavascriptInterface
    fun onTradingViewChartLoaded() {
        contract.onTradingViewChartLoaded()
    }

    @JavascriptInterface
    fun setChartSize(chartSize: String) {
        contract.setChartSize(chartSize)
    }
}
