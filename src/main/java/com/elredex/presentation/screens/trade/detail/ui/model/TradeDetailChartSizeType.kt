/*
 * Two chart size choices, each paired with a lowercase string value.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

enum class TradeDetailChartSizeType(val type: String) {
    MEDIUM("medium"),
    LARGE("large")
}
