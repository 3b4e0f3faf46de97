/*
 * Loads the selected account's instruments and folds socket updates (prices, sentiments,
 * commissions, candle history) into them. setSelectedAccount is the only non-suspend member and
 * accepts null.
 */
package app.repository.instruments

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.sentiments.SentimentsDataModel
import com.elredex.domain.model.socket.SocketInstrumentsModel

/** The selected account's trading instruments and their prices (written from TradingInstrumentsRepositoryImpl). */
interface TradingInstrumentsRepository {
    /**
     * Implementations supply this; getAccountInstruments is a default that only delegates here, so
     * overriding this one changes both.
     */
    suspend fun initInstrumentsForSelectedAccount(): Result<List<AccountInstrumentModel>>
    /** The socket's start names the same load so. */
    suspend fun getAccountInstruments() = initInstrumentsForSelectedAccount()
    suspend fun updateInstrumentsHistory(instrumentHistoryList: List<CandlePriceHistoryModel>)
    suspend fun clearAllCachedInstruments()
    suspend fun getTradingInstrumentCategories(): Result<List<TradingInstrumentCategoriesModel>>
    suspend fun updateInstrumentsSentiments(sentiments: Map<String, SentimentsDataModel>)
    fun setSelectedAccount(account: Account?)
    /**
     * One quote for one symbol of one account; the interface does not fix the unit of
     * lastPriceUpdateTime.
     */
    suspend fun updateInstrumentPrices(accountId: String, symbol: String, askPrice: Double, bidPrice: Double, lastPriceUpdateTime: Long)
    suspend fun updateInstrumentsCommission(instruments: List<SocketInstrumentsModel>)
}
