/*
 * One position or order entry: type code, time, price and volume.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailPositionData(
    val type: Int,
    val time: Long,
    val price: Double,
    val volume: Double
)
