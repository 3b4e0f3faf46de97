package com.elredex.data.remote.interceptor

import com.google.android.gms.internal.measurement.q2_2
import com.google.gson.Gson
import com.elredex.domain.model.base.UserBlockedResponse
import com.elredex.domain.model.eventbus.EventBusModel
import com.onesignal.i3_2
import app.eventbus.EventBusHandler
import exception.ErrorException
import http.Request
import http.Response
import io.sentry.Sentry
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.network2.Chain
import app.network2.Interceptor
import orFalse
import repository.TokenRepository

internal class AuthorizationInterceptor(
    private val eventBus: EventBusHandler
) : Interceptor {

    private val tokenRepository: TokenRepository by q2_2.i(TokenRepository::class.java)
    private val mutex: Mutex = i3_2.d()

    override suspend fun intercept(request: Request, chain: Chain): Response {
        // Reading the token under the same mutex as refresh makes a request started mid-refresh
        // wait and then get the new token.
        val token = mutex.withLock { tokenRepository.getAccessToken() }

        val newRequest = request.newBuilder()
            .header("Bearer $token")
            .build()

        val response = chain.proceed(newRequest)

        when (response.code) {
            // Unauthorized: refresh the token under the lock and retry the request once
            401 -> {
                val identifiedToken = mutex.withLock {
                    runCatching { tokenRepository.refreshToken() }
                        .getOrElse {
                            // On refresh failure, the retry is sent with an empty token. Its
                            // response is returned as is and never retried again.
                            Sentry.captureException(ErrorException("Catch error after updating access token - ${it.message}"))
                            ""
                        }
                }
                return chain.proceed(
                    request.newBuilder().header("Bearer $identifiedToken").build()
                )
            }

            // Locked: the user is blocked, so the block state is published on the event bus
            423 -> {
                // An empty or malformed body gives null, so both flags fall back to false, but the
                // event is still published.
                val userBlockedResponse = runCatching {
                    Gson().fromJson(
                        response.body?.peek()?.readUtf8() ?: "",
                        UserBlockedResponse::class.java
                    )
                }.getOrNull()
                eventBus.handleEvent(
                    EventBusModel.UserBlocked(
                        userBlockedResponse?.blocked.orFalse(),
                        userBlockedResponse?.blockedDuplicate.orFalse()
                    )
                )
            }
        }
        // The 423 response, like any code other than 401, reaches the caller unchanged.
        return response
    }

    override fun dispose() {}
}
