/*
 * Ties a list of trading instruments to one account id.
 */
package app.model

data class TradingInstrumentsEntity(
    val accountId: String,
    val tradingInstrumentsList: List<TradingInstrumentEntity>
)
