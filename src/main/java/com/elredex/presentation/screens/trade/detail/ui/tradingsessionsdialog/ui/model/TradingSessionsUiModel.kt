/*
 * Pairs the weekly session times in server time and local time.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model

data class TradingSessionsUiModel(
    val serverTimes: TradingSessionTimesUiModel,
    val localTimes: TradingSessionTimesUiModel,
)
