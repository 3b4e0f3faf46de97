/*
 * Pending-order message type: a symbol with its list of pending orders.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailPendingOrderMessageData(
    val symbol: String,
    val pendingOrders: List<TradeDetailPositionData>
) : TradeDetailPositionMessageData
