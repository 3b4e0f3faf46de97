package notification

import account.repository.AccountRepository2
import app.remote.service.TransactionsApi
import com.elredex.data.remote.interceptor.LocaleInterceptor
import com.elredex.domain.model.account.OrderClosedPositionsResponseForToday
import locale.LocaleHelper
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * NotificationRepositoryApi over the trading host's REST calls (TransactionsApi). The host is the
 * one the selected account's trading token names, as for the trading socket; plain http when it is
 * this machine.
 */
class NotificationRepository(
    private val accountRepository: AccountRepository2,
    private val localeHelper: LocaleHelper,
) : NotificationRepositoryApi {

    private var api: Pair<String, TransactionsApi>? = null

    private fun api(): TransactionsApi {
        val host = accountRepository.getTradeToken()?.tradingHost.orEmpty()
        api?.takeIf { it.first == host }?.let { return it.second }
        val scheme = if (host.substringBefore(':') in setOf("127.0.0.1", "localhost")) "http://" else "https://"
        val client = OkHttpClient.Builder().addInterceptor(LocaleInterceptor(localeHelper)).build()
        return Retrofit.Builder().baseUrl("$scheme$host/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(TransactionsApi::class.java).also { api = host to it }
    }

    override suspend fun fetchPayloadStatus(): Response<ResponseBody> = api().getConnectionTestPayload()

    override suspend fun getClosedPositionsForToday(
        configName: String,
        accountId: String,
        serverCode: String,
        from: String,
        to: String
    ): OrderClosedPositionsResponseForToday = api().getOrderClosedPositions(configName, accountId, serverCode, from, to)
}
