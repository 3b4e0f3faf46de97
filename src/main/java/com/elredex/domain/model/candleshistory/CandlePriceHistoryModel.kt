/*
 * Holds a symbol's price snapshot, where only symbol is required and any other field may be null.
 */
package com.elredex.domain.model.candleshistory

data class CandlePriceHistoryModel(
    val symbol: String,
    val time: String?,
    val bid: Double?,
    val closeBid: Double?,
    val ask: Double?,
    val digits: Int?,
    val minSpread: Double?,
    val spread: Double?,
    val dayChangePercent: Float?
)
