/*
 * Callbacks that the chart's JavaScript bridge forwards into app code.
 */
package com.elredex.presentation.screens.trade.detail.ui.javascript

interface TradingViewChartJavaScriptContract {

    fun onTradingViewChartLoaded()

    fun setChartSize(chartSize: String)
}
