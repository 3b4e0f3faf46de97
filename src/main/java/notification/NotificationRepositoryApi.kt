package notification

import com.elredex.domain.model.account.OrderClosedPositionsResponseForToday
import okhttp3.ResponseBody
import retrofit2.Response

/** The trading host's REST calls (TransactionsApi): the test payload and today's closed positions. */
interface NotificationRepositoryApi {
    suspend fun fetchPayloadStatus(): Response<ResponseBody>

    suspend fun getClosedPositionsForToday(
        configName: String,
        accountId: String,
        serverCode: String,
        from: String,
        to: String
    ): OrderClosedPositionsResponseForToday
}
