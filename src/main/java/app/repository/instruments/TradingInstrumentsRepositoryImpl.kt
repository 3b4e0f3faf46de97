/*
 * Keeps the instrument list of the selected trading account in memory, loads it from a local cache
 * or a remote GraphQL source, and publishes changes to a shared observer. setSelectedAccount must
 * be called first, because initInstrumentsForSelectedAccount reads that account and builds a map
 * keyed by system name. That map comes either from the cache followed by a remote refresh, or from
 * remote followed by a cache save. Later calls for prices, history, commission and sentiments
 * change entries of that map in place, and most of them then push a new observer model with an
 * incremented operation id. Category folders are fetched separately and not stored.
 */
package app.repository.instruments

import app.instrument.mapper.InstrumentResponseMapper
import app.instrument.mapper.TradingInstrumentCategoryRemoteMapper
import app.instruments.TradingInstrumentsCacheSource
import app.graphql.TradingInstrumentsQuery
import app.graphql.TradingSymbolFoldersQuery
import globalobserver.InstrumentsGlobalObserver
import app.result.ApiResult
import extensions.intOrZero
import extensions.longOrZero
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSentimentsModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.base.Result.Failure
import com.elredex.domain.model.base.Result.Success
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.instruments.TradingInstrumentModel
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.domain.model.sentiments.SentimentsDataModel
import com.elredex.domain.model.socket.SocketInstrumentsModel
import data.remote.apollo.ApolloDataSource

class TradingInstrumentsRepositoryImpl(
    private val tradingInstrumentsRemote: ApolloDataSource,
    private val tradingInstrumentsCache: TradingInstrumentsCacheSource,
    private val tradingInstrumentsCategoryRemoteMapper: TradingInstrumentCategoryRemoteMapper,
    private val tradingInstrumentsRemoteMapper: InstrumentResponseMapper,
    private val instrumentsGlobalObserver: InstrumentsGlobalObserver
) : TradingInstrumentsRepository {

    /**
     * Set only through setSelectedAccount and reset by clearAllCachedInstruments; every method
     * that needs an account id reads it from here.
     */
    private var selectedAccount: Account? = null
    /**
     * Keyed by instrument system name. Merges replace the whole map, while the update methods
     * mutate the model objects inside it.
     */
    private var currentActiveAccountInstrumentsMap = HashMap<String, AccountInstrumentModel>()

    /**
     * Returns Failure with an empty error map when no eligible account is selected, so callers
     * cannot tell that case apart from an empty remote error.
     */
    override suspend fun initInstrumentsForSelectedAccount(): Result<List<AccountInstrumentModel>> {
        val selectedAccountId = selectedAccount?.id
        // instruments are defined only for non-wallet accounts that have an id and are not on mt4
        if (selectedAccount?.platform != "mt4" && !selectedAccountId.isNullOrBlank() && selectedAccount?.isWallet != true) {
            selectedAccountId.let {
                val cachedInstruments = tradingInstrumentsCache.getTradingInstrumentsByAccountId(it)
                if (cachedInstruments.isNotEmpty()) {
                    // use the cached instruments, then refresh them from remote
                    currentActiveAccountInstrumentsMap = mergeInstrumentsWithAccountData(it, cachedInstruments)
                    notifyInstrumentsObserver(TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA)
                    // The remote refresh is awaited before returning. The caller still receives
                    // the cached list, while the map and the observer end up holding the refreshed
                    // data. A failed refresh is ignored.
                    updateInstrumentsForSelectedAccount(it)
                    return Success(cachedInstruments)
                } else {
                    val queryResponse = tradingInstrumentsRemote.queryRemote(it)
                    return when (val apiResult = queryResponse.ApiResultUtils(queryResponse.errors)) {
                        is ApiResult.Success -> {
                            // The success payload is cast to the instruments query data, so a
                            // different data type here would throw ClassCastException.
                            val mappedInstruments = (apiResult.data as TradingInstrumentsQuery.Data).tradingInstruments.map { instrumentResponse ->
                                tradingInstrumentsRemoteMapper.fromResponse(instrumentResponse)
                            }

                            // Only this path saves. The refresh path calls updateInstruments on
                            // the cache instead.
                            tradingInstrumentsCache.saveInstruments(it, ArrayList(mappedInstruments))
                            currentActiveAccountInstrumentsMap = mergeInstrumentsWithAccountData(it, mappedInstruments)
                            notifyInstrumentsObserver(TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA)
                            Success(mappedInstruments)
                        }
                        is ApiResult.Failure -> Failure(errors = apiResult.errors)
                    }
                }
            }
        } else {
            return Failure(errors = emptyMap())
        }
    }

    override suspend fun updateInstrumentsHistory(instrumentHistoryList: List<CandlePriceHistoryModel>) {
        // History entries whose symbol is not in the map are skipped silently. An observer update
        // is still sent afterwards.
        instrumentHistoryList.forEach { instrumentHistory ->
            // save only the close bid
            currentActiveAccountInstrumentsMap[instrumentHistory.symbol]?.instrumentPrices?.lastDayCloseBid = instrumentHistory.closeBid
        }

        notifyInstrumentsObserver(TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_HISTORY_DATA)
    }

    /**
     * After this, initInstrumentsForSelectedAccount and getTradingInstrumentCategories fail until
     * a new account is set.
     */
    override suspend fun clearAllCachedInstruments() {
        tradingInstrumentsCache.clear()
        selectedAccount = null
        currentActiveAccountInstrumentsMap = HashMap()
    }

    override suspend fun getTradingInstrumentCategories(): Result<List<TradingInstrumentCategoriesModel>> {
        // Category folders are requested with the selected account id. Nothing from the result is
        // kept in the repository.
        val selectedAccountId = selectedAccount?.id ?: return Failure(errors = emptyMap())
        val queryResponse = tradingInstrumentsRemote.mutateRemote(accountId = selectedAccountId)
        return when (val apiResult = queryResponse.ApiResultUtils(queryResponse.errors)) {
            is ApiResult.Success -> {
                val categoryData = ArrayList<TradingInstrumentCategoriesModel>()
                (apiResult.data as TradingSymbolFoldersQuery.TradingSymbolFoldersData).tradingSymbolFolders?.let { data ->
                    data.forEach { folder ->
                        val id = folder?.id?.toInt().intOrZero()
                        categoryData.add(
                            tradingInstrumentsCategoryRemoteMapper.from(
                                id = id,
                                name = folder?.name.orEmpty(),
                                folder?.priority.intOrZero(),
                                folder?.tradingSymbols?.map { TradingInstrumentModel(it?.displayName.orEmpty(), it?.systemName.orEmpty(), it?.description.orEmpty()) },
                                if (folder?.id.orEmpty() == "-1") TradingCategoryType.FAVORITE else TradingCategoryType.OTHER
                            )
                        )
                    }
                }
                // A successful response with no folders is still turned into a Failure, carrying
                // the response errors or an empty map.
                if (categoryData.isNotEmpty()) {
                    Success(categoryData, apiResult.errors)
                } else {
                    Failure(errors = apiResult.errors ?: emptyMap())
                }
            }
            is ApiResult.Failure -> {
                Failure(errors = apiResult.errors)
            }
        }
    }

    /**
     * Sentiment ratios are scaled to percentages, for example buy 0.62 becomes 62.0. A missing
     * side defaults to 50.0. Unknown symbols are skipped, and no observer update is sent here.
     */
    override suspend fun updateInstrumentsSentiments(sentiments: Map<String, SentimentsDataModel>) {
        sentiments.forEach {
            currentActiveAccountInstrumentsMap[it.key]?.instrumentSentiments = InstrumentSentimentsModel(
                buyPercentValue = it.value.sentimentByAccounts.buy?.toDouble()?.times(100) ?: 50.0,
                sellPercentValue = it.value.sentimentByAccounts.sell?.toDouble()?.times(100) ?: 50.0
            )
        }
    }

    override fun setSelectedAccount(account: Account?) {
        selectedAccount = account
    }

    override suspend fun updateInstrumentPrices(accountId: String, symbol: String, askPrice: Double, bidPrice: Double, lastPriceUpdateTime: Long) {
        // Ticks for any other account are dropped entirely. For the selected account, an observer
        // update is sent even when the symbol is not in the map.
        if (accountId == selectedAccount?.id) {
            currentActiveAccountInstrumentsMap[symbol]?.instrumentPrices?.let {
                it.currentAsk = askPrice
                it.currentBid = bidPrice
                it.lastPriceUpdateTime = lastPriceUpdateTime
            }
            notifyInstrumentsObserver(TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_TICK_PRICES_DATA)
        }
    }

    /**
     * Only the commission field of instruments already in the map is replaced. Symbols not present
     * are ignored.
     */
    override suspend fun updateInstrumentsCommission(instruments: List<SocketInstrumentsModel>) {
        instruments.forEach { newInstrument ->
            currentActiveAccountInstrumentsMap[newInstrument.symbol]?.commissionIn = newInstrument.commissionIn
        }
        notifyInstrumentsObserver(TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_COMMISSION)
    }

    // live prices, sentiments and commission are carried over only when the instruments belong to the selected account
    private fun mergeInstrumentsWithAccountData(accountId: String, newInstruments: List<AccountInstrumentModel>): HashMap<String, AccountInstrumentModel> {
        // A new map is built instead of editing the current one, because the current map is still
        // read for the old values during the loop.
        val mergedInstrumentsMap = HashMap<String, AccountInstrumentModel>()
        newInstruments.forEach {
            // Instruments without a system name are left out of the result. If two share a name,
            // the later one wins.
            it.systemName?.let { systemName ->
                val currentInstrumentData = currentActiveAccountInstrumentsMap[systemName]
                // In the calls shown, accountId is taken from selectedAccount, so this is false
                // only if the selection changed while a remote query was suspended. In that case
                // prices and commission become null and sentiments reset to 50/50.
                val shouldUseCurrentPriceValue = accountId == selectedAccount?.id
                mergedInstrumentsMap[systemName] = it.copy(
                    instrumentPrices = it.instrumentPrices.copy(
                        currentAsk = if (shouldUseCurrentPriceValue) currentInstrumentData?.instrumentPrices?.currentAsk else null,
                        currentBid = if (shouldUseCurrentPriceValue) currentInstrumentData?.instrumentPrices?.currentBid else null,
                        lastPriceUpdateTime = if (shouldUseCurrentPriceValue) currentInstrumentData?.instrumentPrices?.lastPriceUpdateTime else null,
                        lastDayCloseBid = if (shouldUseCurrentPriceValue) currentInstrumentData?.instrumentPrices?.lastDayCloseBid else null
                    ),
                    instrumentSentiments = it.instrumentSentiments.copy(
                        buyPercentValue = (if (shouldUseCurrentPriceValue) currentInstrumentData?.instrumentSentiments?.buyPercentValue else null) ?: 50.0,
                        sellPercentValue = (if (shouldUseCurrentPriceValue) currentInstrumentData?.instrumentSentiments?.sellPercentValue else null) ?: 50.0
                    ),
                    commissionIn = if (shouldUseCurrentPriceValue) currentInstrumentData?.commissionIn else null
                )
            }
        }
        return mergedInstrumentsMap
    }

    /**
     * Runs only on the cache-hit path. It overwrites the cached list and rebuilds the map from the
     * fresh remote data, keeping the live values of the selected account.
     */
    private suspend fun updateInstrumentsForSelectedAccount(accountId: String) {
        val queryResponse = tradingInstrumentsRemote.queryRemote(accountId)
        when (val apiResult = queryResponse.ApiResultUtils(queryResponse.errors)) {
            is ApiResult.Success -> {
                (apiResult.data as TradingInstrumentsQuery.Data).tradingInstruments.map { instrumentResponse ->
                    tradingInstrumentsRemoteMapper.fromResponse(instrumentResponse)
                }.let {
                    tradingInstrumentsCache.updateInstruments(accountId, ArrayList(it))

                    currentActiveAccountInstrumentsMap = mergeInstrumentsWithAccountData(accountId, it)
                    notifyInstrumentsObserver(TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA)
                }
            }
            is ApiResult.Failure -> {}
        }
    }

    /**
     * Each notification gets the previous operation id plus one, for example 5 becomes 6, so
     * observers can tell successive updates apart even when the update type repeats.
     */
    private suspend fun notifyInstrumentsObserver(updateType: TradingInstrumentObserverUpdateType) {
        val observerModel = instrumentsGlobalObserver.observerModel.value
        val observerNextId = observerModel?.operationId.longOrZero() + 1
        // toList copies only the list. The model objects are shared with the map, so later
        // in-place updates also show through earlier snapshots.
        instrumentsGlobalObserver.mutableObserverModel.value = TradingInstrumentsObserverModel(observerNextId, updateType, currentActiveAccountInstrumentsMap.values.toList())
    }
}
