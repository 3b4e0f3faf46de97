/*
 * Attaches a bearer token to every GraphQL HTTP request and reacts to two status codes. On 401, it
 * refreshes the token and resends the request once. On 423, it parses the body into a block state
 * and publishes it on the event bus. One mutex serialises token reads and refreshes, so a request
 * waits while another coroutine is refreshing.
 */
package com.elredex.data.remote.interceptor

import org.koin.java.KoinJavaComponent.inject
import com.google.gson.Gson
import com.elredex.domain.model.base.UserBlockedResponse
import com.elredex.domain.model.eventbus.EventBusModel
import app.eventbus.EventBusHandler
import exception.ErrorException
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import io.sentry.Sentry
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpInterceptor
import extensions.orFalse
import token.TokenRepository

internal class AuthorizationInterceptor(
    private val eventBus: EventBusHandler
) : HttpInterceptor {

    /**
     * Koin's inject delegate resolves the repository on first use, not at construction.
     */
    private val tokenRepository: TokenRepository by inject(TokenRepository::class.java)
    private val mutex: Mutex = Mutex()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // Holding the lock here makes the read wait for any refresh already running.
        val token = mutex.withLock { tokenRepository.getAccessToken() }

        val newRequest = request.newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()

        val response = chain.proceed(newRequest)

        when (response.statusCode) {
            // Unauthorized: refresh the token under the lock and retry the request once
            401 -> {
                // Each 401 does its own refresh under the lock. If the refresh throws, the error
                // is sent to Sentry and an empty token is used for the retry.
                val identifiedToken = mutex.withLock {
                    runCatching { tokenRepository.refreshToken() }
                        .getOrElse {
                            Sentry.captureException(ErrorException("Catch error after updating access token - ${it.message}"))
                            ""
                        }
                }
                // The first response's body is closed before retrying, because that response is
                // discarded.
                response.body?.close()
                // The retry is built from the original request, not newRequest, so it carries only
                // the new Authorization header.
                return chain.proceed(
                    request.newBuilder().addHeader("Authorization", "Bearer $identifiedToken").build()
                )
            }

            // Locked: the user is blocked, so the block state is published on the event bus
            423 -> {
                // peek reads the body without consuming it, so the returned response is still
                // readable downstream. A parse failure gives null instead of throwing.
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
        // Responses other than 401, including 423, are returned unchanged.
        return response
    }

    override fun dispose() {}
}
