/*
 * Implements the data source on top of the remote market data API. Each call fetches from the
 * remote and treats a null reply as a failure. Price history and sentiments are pushed into the
 * trading instruments repository as a side effect, while HMR entries are only mapped and returned.
 * Missing price or sentiment replies are reported to Sentry, and the sentiment load then returns
 * without touching the repository.
 */
package app.repository.brokerpilot

import api.MarketDataApi
import app.mapper.BrokerPilotMapper
import app.repository.instruments.TradingInstrumentsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.instruments.InstrumentSentimentsType
import com.elredex.domain.model.sentiments.SentimentsRequest
import io.sentry.Sentry

internal class BrokerPilotRepository(
    private val brokerPilotRemote: MarketDataApi,
    private val mapper: BrokerPilotMapper,
    private val tradingInstrumentsRepository: TradingInstrumentsRepository
) : BrokerPilotDataSource {

    override suspend fun getHmr(hmrRequest: HmrRequest): Result<List<HmrModel>> {
        val hmrResponse = brokerPilotRemote.getHmr(hmrRequest)
        // A null response becomes Failure, while an empty list still maps to a Success with no
        // entries.
        return if (hmrResponse != null) {
            Result.Success(hmrResponse.map {
                // from and to are converted to Long only when present, so missing bounds stay null
                // in the model.
                HmrModel(it.symbol, it.from?.toLong(), it.to?.toLong(), it.leverage)
            })
        } else {
            Result.Failure()
        }
    }

    override suspend fun getPricesHistory(symbolSet: Set<String>): Result<List<CandlePriceHistoryModel>> {
        val candles = brokerPilotRemote.getPrices(symbolSet)
        if (candles == null) {
            Sentry.captureException(Exception("Catch empty response from Prices History"))
            return Result.Failure();
        }
        // The repository is updated before the candles are returned, so Success reaches the caller
        // only after that update has finished.
        tradingInstrumentsRepository.updateInstrumentsHistory(candles)
        return Result.Success(candles)
    }

    override suspend fun loadInstrumentsSentiments(symbolsSet: Set<String>) {
        val sentimentsResponse =
                brokerPilotRemote.getSentiments(SentimentsRequest(symbolsSet, InstrumentSentimentsType.BY_ACCOUNTS.action))
                ?: run {
                    Sentry.captureException(Exception("Catch empty response from Symbol Sentiments"))
                    return
                }
        // A reply whose data is null or empty is reported like a missing reply and leaves stored
        // sentiments unchanged.
        if (sentimentsResponse.data.isNullOrEmpty()) {
            Sentry.captureException(Exception("Catch empty response from Symbol Sentiments"))
            return
        }
        tradingInstrumentsRepository.updateInstrumentsSentiments(sentimentsResponse.data)
    }
}
