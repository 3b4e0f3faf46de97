/*
 * Keeps per-account trading instrument lists in a DAO-backed store and reads them back as domain
 * models. Each write maps every AccountInstrumentModel through InstrumentRecordMapper.toRecord and
 * wraps the records with the account id in a TradingInstrumentsEntity. saveInstruments hands that
 * entity to insertInstrumentsTransaction, and updateInstruments hands it to
 * replaceInstrumentsForAccount. A read rebuilds each model field by field and converts each
 * weekday's session through the mapper's toSessionSchedule.
 */
package app.instruments

import dao.TradingInstrumentsDao
import app.instrument.mapper.InstrumentRecordMapper
import app.model.TradingInstrumentEntity
import app.model.TradingInstrumentsEntity
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel

class TradingInstrumentsCache(
    private val tradingInstrumentsDao: TradingInstrumentsDao,
    private val instrumentRecordMapper: InstrumentRecordMapper
) : TradingInstrumentsCacheSource {
    /**
     * Calls deleteAll with no account id, so the clear is not limited to a single account.
     */
    override suspend fun clear() {
        tradingInstrumentsDao.deleteAll()
    }

    override suspend fun saveInstruments(
        accountId: String,
        instruments: ArrayList<AccountInstrumentModel>
    ) {
        // Presized to the input count. An empty input list still produces an entity with no
        // records, which is passed on to the DAO.
        val t = ArrayList<TradingInstrumentEntity>(instruments.size)
        instruments.forEach {
            t.add(instrumentRecordMapper.toRecord(it))
        }

        val instrumentRecords = TradingInstrumentsEntity(accountId, t)
        tradingInstrumentsDao.insertInstrumentsTransaction(instrumentRecords)
    }

    override suspend fun updateInstruments(
        accountId: String,
        instruments: ArrayList<AccountInstrumentModel>
    ) {
        // This is the same mapping as in saveInstruments. Only the DAO call below differs.
        val t = ArrayList<TradingInstrumentEntity>(instruments.size)
        instruments.forEach {
            t.add(instrumentRecordMapper.toRecord(it))
        }

        val instrumentRecords = TradingInstrumentsEntity(accountId, t)
        tradingInstrumentsDao.replaceInstrumentsForAccount(instrumentRecords)
    }

    override suspend fun getTradingInstrumentsByAccountId(accountId: String): List<AccountInstrumentModel> {
        val instrumentsForAccount = tradingInstrumentsDao.getInstrumentsForAccount(accountId)
        // A missing entity or a null list yields null here, and orEmpty at the end turns that into
        // an empty list.
        val instrumentsList = instrumentsForAccount?.tradingInstrumentsList?.map {
            // Copies every stored field one to one, so a field added to the record or the model
            // has to be added here as well. When sessions is null, each weekday passes null to
            // toSessionSchedule.
            AccountInstrumentModel(
                systemName = it.systemName,
                displayName = it.displayName,
                symbolGroup = it.symbolGroup,
                description = it.description,
                digits = it.digits,
                volumeMin = it.volumeMin,
                volumeMax = it.volumeMax,
                volumeStep = it.volumeStep,
                initialMargin = it.initialMargin,
                popularity = it.popularity,
                currencySource = it.currencySource,
                currencyBase = it.currencyBase,
                currencyMargin = it.currencyMargin,
                currencyProfit = it.currencyProfit,
                swapMode = it.swapMode,
                stopsLevel = it.stopsLevel,
                contractSize = it.contractSize,
                calcMode = it.calcMode,
                spread = it.spread,
                tradeMode = it.tradeMode,
                sessions = InstrumentSessionModel(
                    sunday = instrumentRecordMapper.toSessionSchedule(it.sessions?.sunday),
                    monday = instrumentRecordMapper.toSessionSchedule(it.sessions?.monday),
                    tuesday = instrumentRecordMapper.toSessionSchedule(it.sessions?.tuesday),
                    wednesday = instrumentRecordMapper.toSessionSchedule(it.sessions?.wednesday),
                    thursday = instrumentRecordMapper.toSessionSchedule(it.sessions?.thursday),
                    friday = instrumentRecordMapper.toSessionSchedule(it.sessions?.friday),
                    saturday = instrumentRecordMapper.toSessionSchedule(it.sessions?.saturday)
                )
            )
        }

        return instrumentsList.orEmpty()
    }
}
