/*
 * Adds the token from the token repository as a bearer header to each Apollo request. A 401
 * response is reported to Sentry with its body text and triggers a session-expired event, but it
 * is still returned to the caller with no retry.
 */
package com.elredex.data.remote.interceptor

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import org.koin.java.KoinJavaComponent.inject
import com.elredex.domain.model.eventbus.EventBusModel
import app.eventbus.EventBusHandler
import exception.ErrorException
import io.sentry.Sentry
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import token.TokenRepository

class RefreshTokenAuthorizationInterceptor(
    private val eventBus: EventBusHandler
) : HttpInterceptor {

    /**
     * Resolved lazily through Koin on first access, not through the constructor.
     */
    private val tokenRepository: TokenRepository by inject(TokenRepository::class.java)

    private val mutex = Mutex()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // The lock only covers reading the token, so concurrent requests read it one at a time but
        // then proceed in parallel.
        val authToken = mutex.withLock {
            tokenRepository.getToken()
        }
        val newRequest = request.newBuilder()
            .addHeader("Authorization", "Bearer $authToken")
            .build()
        val response = chain.proceed(newRequest)

        if (response.statusCode == 401) {
            val errorBody = response.body?.peek()?.readByteString()?.utf8()
            Sentry.captureException(
                ErrorException(
                    "Catch response error after refresh token with status code - " +
                        "${response.statusCode} with response - $errorBody"
                )
            )
            eventBus.handleEvent(EventBusModel.SessionExpired)
        }

        return response
    }

    override fun dispose() {
        // no op
    }
}
