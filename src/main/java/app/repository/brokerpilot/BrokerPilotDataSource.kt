/*
 * Declares suspend operations that return HMR entries and candle price history wrapped in Result,
 * plus a sentiments load that reports no result to its caller.
 */
package app.repository.brokerpilot

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.hmr.HmrRequest

interface BrokerPilotDataSource {
    suspend fun getHmr(hmrRequest: HmrRequest): Result<List<HmrModel>>
    suspend fun getPricesHistory(symbolSet: Set<String>): Result<List<CandlePriceHistoryModel>>
    suspend fun loadInstrumentsSentiments(symbolsSet: Set<String>)
}
