/*
 * Pairs a position message payload with the string naming its message type.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailPositionMessageModel(
    val type: String,
    val data: TradeDetailPositionMessageData,
)
