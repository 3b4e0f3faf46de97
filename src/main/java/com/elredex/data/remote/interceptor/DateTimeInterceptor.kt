/*
 * Passes each Apollo request on unchanged. When the response carries a Server-Datetime header, its
 * value is parsed into milliseconds and handed to the date-time helper.
 */
package com.elredex.data.remote.interceptor

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import datetime.DateTimeHelper
import app.domain.grace.AppUtils
class DateTimeInterceptor(
    private val dateTimeHelper: DateTimeHelper,
) : HttpInterceptor {

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val response = chain.proceed(request)
        // Header names are compared case-insensitively
        response.headers.firstOrNull {
            it.name.lowercase() == "Server-Datetime".lowercase()
        }?.let {
            // Parse or store failures are swallowed here, so a malformed header does not affect
            // the response.
            runCatching {
                val date = AppUtils.parseDateToMillis(
                    it.value,
                    "E, dd MMM yyyy HH:mm:ss z"
                )
                dateTimeHelper.setServerTime(date)
            }
        }

        return response
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun dispose() {
        // no op
    }
}
