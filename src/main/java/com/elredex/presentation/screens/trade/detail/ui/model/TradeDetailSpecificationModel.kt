/*
 * Holds display-ready title and value strings for a trade specification view, plus separate
 * loading flags for general data and commission.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

data class TradeDetailSpecificationModel(
    val isGeneralLoading: Boolean = true,
    val isCommissionLoading: Boolean = true,

    // TradingSessions
    val tradingSessionsTitle: String = "",
    val tradingSessionsDescription: String = "",

    // Volume
    val volumeTitle: String = "",
    val volumeMinTitle: String = "",
    val volumeMinValue: String = "",
    val volumeMaxTitle: String = "",
    val volumeMaxValue: String = "",
    val volumeStepTitle: String = "",
    val volumeStepValue: String = "",

    // ContractSize
    val contractSizeTitle: String = "",
    val contractSizeValue: String = "",

    // Commission
    val commissionTitle: String = "",
    val commissionValue: String = "",

    // ProfitCurrency
    val profitCurrencyTitle: String = "",
    val profitCurrencyValue: String = "",

    // StopsLevel
    val stopsLevelTitle: String = "",
    val stopsLevelValue: String = "",
)
