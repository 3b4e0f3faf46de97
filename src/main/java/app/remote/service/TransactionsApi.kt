/*
 * Declares Retrofit suspend calls for a connection-test download and a closed-positions lookup;
 * the payload call returns the raw Response, so callers read the status and body themselves.
 */
package app.remote.service

import com.elredex.domain.model.account.OrderClosedPositionsResponseForToday
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionsApi {

    @GET("connection_test/payload.file")
    suspend fun getConnectionTestPayload(): Response<ResponseBody>

    /**
     * Config name and account id fill the path; the server code and the from/to range go in the
     * query string.
     */
    @GET("api/v2/fxtr/transactions/{config_name}/{account_id}/info")
    suspend fun getOrderClosedPositions(
        @Path("config_name") configName: String,
        @Path("account_id") account: String,
        @Query("server_code") serverKey: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): OrderClosedPositionsResponseForToday
}
