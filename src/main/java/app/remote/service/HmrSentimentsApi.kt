/*
 * Declares Retrofit suspend calls for an HMR leverage schedule, symbol sentiments and price
 * changes; each returns the deserialized body directly, so an unsuccessful HTTP status surfaces as
 * an exception rather than a value.
 */
package app.remote.service

import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.hmr.HmrRequest
import com.elredex.domain.model.hmr.HmrResponse
import com.elredex.domain.model.sentiments.SentimentsRequest
import com.elredex.domain.model.sentiments.SentimentsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HmrSentimentsApi {

    @POST("/api/v1/leverage_settings/hmr_schedule")
    suspend fun postHmrSchedule(@Body request: HmrRequest): List<HmrResponse>

    @POST("/api/v1/symbol_sentiments/symbols")
    suspend fun postSymbolSentiments(@Body request: SentimentsRequest): SentimentsResponse

    /**
     * This path has no leading slash, so it resolves against the base URL's path, and the symbols
     * set is sent as repeated "symbols" query parameters.
     */
    @GET("api/v1/price_history/price_change")
    suspend fun getPriceChanges(@Query("symbols") symbols: Set<String>): List<CandlePriceHistoryModel>

}
