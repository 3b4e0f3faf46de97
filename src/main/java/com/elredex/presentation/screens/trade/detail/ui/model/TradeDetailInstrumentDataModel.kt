package com.elredex.presentation.screens.trade.detail.ui.model

/**
 * Данные инструмента для детального просмотра
 */
data class TradeDetailInstrumentDataModel(
    val instrumentIconUrl: String,
    val instrumentIconDefaultUrl: String,
    val instrumentTitle: String
)
