/*
 * Pairs a base URL with cookie strings for the chart WebView.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeCookieModel(val baseUrl: String, val cookiesList: List<String>)
