package dao

import app.model.CurrencyEntity

/** Room DAO of `currency_entity` (its callers name it InstrumentsSource), written from CurrencyCache and CurrencyDaoImpl. */
interface InstrumentsSource {
    suspend fun fetchInstruments(currencyCode: String): String?
    suspend fun fetchAccount(): List<CurrencyEntity>
    suspend fun saveInstruments(currencies: List<CurrencyEntity>)
}
