package dao

import app.model.TradingInstrumentsEntity

/** Room DAO of `trading_instruments`, written from its callers (TradingInstrumentsCache) and its callables. */
interface TradingInstrumentsDao {
    suspend fun getAllInstruments(): List<TradingInstrumentsEntity>
    suspend fun insertInstrumentsTransaction(instruments: TradingInstrumentsEntity)
    suspend fun deleteAll()
    suspend fun deleteForAccount(accountId: String)
    suspend fun getInstrumentsForAccount(accountId: String): TradingInstrumentsEntity?

    /** One transaction (TradingInstrumentsDaoImpl runs it through withTransaction). */
    suspend fun replaceInstrumentsForAccount(instruments: TradingInstrumentsEntity) {
        deleteForAccount(instruments.accountId)
        insertInstrumentsTransaction(instruments)
    }
}
