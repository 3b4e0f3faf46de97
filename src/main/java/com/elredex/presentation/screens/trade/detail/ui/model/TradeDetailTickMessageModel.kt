/*
 * Wraps tick data in a message whose type defaults to "tickMessage" unless a caller passes
 * another.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailTickMessageModel(
    val type: String = "tickMessage",
    val data: TradeDetailTickMessageData
)
