/*
 * Carries one quote update for a symbol: a time plus bid and ask prices.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailTickMessageData(
    val symbol: String,
    val time: Long,
    val bid: Double,
    val ask: Double
)
