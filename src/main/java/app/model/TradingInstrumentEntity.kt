/*
 * Carries one trading instrument's names, volume limits, margin, currencies, numeric modes and
 * weekly sessions. Every field is nullable, so readers must handle absent values, and the Int
 * modes are kept as raw numbers.
 */
package app.model

data class TradingInstrumentEntity(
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
    val sessions: InstrumentSessionEntity?
)
