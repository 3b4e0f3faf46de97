/*
 * Open-position message type: a symbol with its list of opened positions.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailOpenPositionMessageData(
    val symbol: String,
    val openedPositions: List<TradeDetailPositionData>
) : TradeDetailPositionMessageData
