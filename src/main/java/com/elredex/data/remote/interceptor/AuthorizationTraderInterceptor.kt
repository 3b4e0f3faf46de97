/*
 * Adds the stored trading token as a bearer header to each OkHttp request. On a 401 it closes that
 * response, refreshes the accounts, rereads the token and retries once, returning whatever the
 * retry gives.
 */
package com.elredex.data.remote.interceptor

import account.AccountRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class AuthorizationTraderInterceptor(
    val accountRepository: AccountRepository
) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        val request = chain.request()

        fun Request.withToken(token: String?): Response {
            val newRequest = newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
            return chain.proceed(newRequest)
        }

        val token = runBlocking {
            // A missing token becomes an empty string, so the header reads just "Bearer ".
            accountRepository.getTradeToken()?.tradingToken.orEmpty()
        }

        val response = request.withToken(token)

        if (response.code == 401) {
            response.close()
            val newToken = runBlocking {
                try {
                    accountRepository.refreshAccounts()
                } catch (e: Exception) {
                    Timber.e(e)
                }
                accountRepository.getTradeToken()?.tradingToken.orEmpty()
            }
            return request.withToken(newToken)
        }

        return response
    }
}
