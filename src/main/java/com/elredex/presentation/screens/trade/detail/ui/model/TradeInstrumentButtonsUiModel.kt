/*
 * Immutable display state for a trade screen's buy and sell buttons, a secondary trade button,
 * sentiment percentages, spread and a status message. Defaults give an empty state: blank labels,
 * hidden elements, disabled buttons, zero percents, and a schedule icon preset for the message.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

import com.stopwatch.ex.rev.R

/**
 * Updates go through copy(), so changing one field keeps the rest. The buy and sell percents are
 * not checked or linked here.
 */
data class TradeInstrumentButtonsUiModel(
    val tradeOtherButtonLabel: String = "",
    val needShowTradeOtherButton: Boolean = false,
    val sentimentsButtonLabel : String = "",

    val tradeBuyButtonLabel: String = "",
    val tradeBuyButtonValue: String = "",
    val isEnabledTradeBuyButton: Boolean = false,
    val needShowTradeBuyButtonLoader: Boolean = false,
    val tradeBuySentimentsPercentValue: Int = 0,
    val tradeBuySentimentsPercentLabel: String = "",

    val tradeSellButtonLabel: String = "",
    val tradeSellButtonValue: String = "",
    val isEnabledTradeSellButton: Boolean = false,
    val needShowTradeSellButtonLoader: Boolean = false,
    val tradeSellSentimentsPercentValue: Int = 0,
    val tradeSellSentimentsPercentLabel: String = "",

    val spreadValue: String = "",

    val tradeMessageIconDrawableId: Int = R.drawable.ic_schedule,
    val tradeMessageLabel: String = "",
    val isTradeMessageVisible: Boolean = false
)
