/*
 * Sets Accept-Language on every OkHttp request from the locale helper, replacing any value the
 * request already had.
 */
package com.elredex.data.remote.interceptor

import locale.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

class LocaleInterceptor(private val localeHelper: LocaleHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", localeHelper.getAcceptLanguage())
            .build()
        val response = chain.proceed(request)
        return response
    }
}
