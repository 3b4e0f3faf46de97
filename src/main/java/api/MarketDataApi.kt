/*
 * Calls the market-data endpoints of HmrSentimentsApi through a Retrofit service built for the
 * host that Remote Config's baseUrl names. Any failed call is logged and turned into null.
 */
package api

import app.remote.service.HmrSentimentsApi
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrResponse
import com.elredex.domain.model.sentiments.SentimentsRequest
import com.elredex.domain.model.sentiments.SentimentsResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import remoteconfig.RemoteConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/** The market-data REST calls (HMR schedule, prices history, sentiments); null when a call fails. */
interface MarketDataApi {
    suspend fun getHmr(hmrRequest: HmrRequest): List<HmrResponse>?
    suspend fun getPrices(symbols: Set<String>): List<CandlePriceHistoryModel>?
    suspend fun getSentiments(request: SentimentsRequest): SentimentsResponse?
}

/** MarketDataApi over Retrofit's HmrSentimentsApi, on the API server that Remote Config's `baseUrl` names. */
class MarketDataApiImpl : MarketDataApi {

    /**
     * Holds the last service built, paired with the base URL it was built for; a new service is
     * built only when that URL changes.
     */
    private var api: Pair<String, HmrSentimentsApi>? = null

    private fun api(): HmrSentimentsApi {
        // resolve("/") keeps the scheme, host and port and drops any path, so a baseUrl with a
        // path still gives a root base ending in a slash. A malformed baseUrl throws here, inside
        // the try in orNull, so the call yields null.
        val base = RemoteConfig.getString("baseUrl").toHttpUrl().resolve("/").toString()
        api?.takeIf { it.first == base }?.let { return it.second }
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build()
            .create(HmrSentimentsApi::class.java).also { api = base to it }
    }

    private suspend fun <T> orNull(call: suspend HmrSentimentsApi.() -> T): T? =
        try { api().call() } catch (e: Exception) { Timber.e(e); null }

    override suspend fun getHmr(hmrRequest: HmrRequest) = orNull { postHmrSchedule(hmrRequest) }

    override suspend fun getPrices(symbols: Set<String>) = orNull { getPriceChanges(symbols) }

    override suspend fun getSentiments(request: SentimentsRequest) = orNull { postSymbolSentiments(request) }
}
