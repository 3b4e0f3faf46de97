/*
 * Describes a tradable instrument: naming, volume limits, margin and currency settings, sessions,
 * and live prices and sentiment. Most fields are nullable; prices and sentiments default to empty
 * models, and sentiments and commission are var, so they can be replaced later.
 */
package com.elredex.domain.model.account

/**
 * Generated equality covers every constructor field, including the mutable ones.
 */
data class AccountInstrumentModel(
    val systemName: String?,
    val displayName: String?,
    val symbolGroup: String?,
    val description: String?,
    val digits: Int?,
    val volumeMin: Double?,
    val volumeMax: Double?,
    val volumeStep: Double?,
    val initialMargin: Double?,
    val popularity: Int?,
    val currencySource: String?,
    val currencyBase: String?,
    val currencyMargin: String?,
    val currencyProfit: String?,
    val swapMode: Int?,
    val stopsLevel: Int?,
    val contractSize: Double?,
    val calcMode: Int?,
    val spread: Double?,
    val tradeMode: Int?,
    val sessions: InstrumentSessionModel?,
    val instrumentPrices: InstrumentPricesModel = InstrumentPricesModel(),
    var instrumentSentiments: InstrumentSentimentsModel = InstrumentSentimentsModel(),
    var commissionIn: Double? = null
)
