/*
 * Records which screen opened trade detail, each with a label string.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

enum class PathTradeDetailOpenedType(val analyticsLabel: String) {
    TRADE_DETAIL_OPENED_FROM_SEARCH_INSTRUMENT_SCREEN("search"),
    TRADE_DETAIL_OPENED_FROM_TAB_SCREEN("tab_list")
}
