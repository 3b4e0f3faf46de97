/*
 * Lets each Apollo request through untouched and reports to Sentry, with its body text, any
 * response whose status is neither 200 nor 401.
 */
package com.elredex.data.remote.interceptor

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import exception.ErrorException
import io.sentry.Sentry

class SentryInterceptor : HttpInterceptor {

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val response = chain.proceed(request)

        if (response.statusCode != 200 &&
            response.statusCode != 401
        ) {
            // Peeking reads a copy of the body, so the caller can still consume the original
            // response.
            val errorBody = response.body?.peek()?.readByteString()?.utf8()
            Sentry.captureException(
                ErrorException(
                    "Catch error with status code - ${response.statusCode} with response - $errorBody"
                )
            )
        }

        return response
    }

    override fun dispose() {
        // no op
    }
}
