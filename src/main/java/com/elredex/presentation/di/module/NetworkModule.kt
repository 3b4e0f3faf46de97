/*
 * Koin module that wires the app's GraphQL networking: an OkHttp client with a locale interceptor
 * and 60-second timeouts, a fixed-header interceptor, and two singleton Apollo clients built from
 * them. Both Apollo clients use the same base URL from remote config and route HTTP and web
 * sockets through OkHttp. They differ only in their authorization interceptor, and only the
 * default client adds the Sentry interceptor. OkHttp clients and header interceptors are
 * factories, rebuilt on each lookup, while each Apollo client is built once.
 */
package com.elredex.presentation.di.module

import android.os.Build
import datetime.DateTimeHelper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.HeadersInterceptor
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.elredex.data.remote.interceptor.AuthorizationInterceptor
import com.elredex.data.remote.interceptor.DateTimeInterceptor
import com.elredex.data.remote.interceptor.LocaleInterceptor
import com.elredex.data.remote.interceptor.RefreshTokenAuthorizationInterceptor
import com.elredex.data.remote.interceptor.SentryInterceptor
import java.util.concurrent.TimeUnit
import remoteconfig.RemoteConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.eventbus.EventBusHandler
import locale.LocaleHelper
const val APOLLO_REFRESH_TOKEN_CLIENT = "APOLLO_REFRESH_TOKEN_CLIENT"

val networkModule = module {
    // Because this is a factory, each Apollo client below receives its own OkHttpClient instance
    // rather than a shared one.
    factory<OkHttpClient> { provideOkHttpClient(localeHelper = get()) }
    factory<HeadersInterceptor> { provideBuildHeadersInterceptor() }

    /**
     * default apollo
     */
    single {
        provideApolloClient(
            okHttpClient = get(),
            eventBusHandler = get(),
            dateTimeHelper = get(),
            headersInterceptor = get()
        )
    }
    /**
     * apollo refresh token
     */
    single(named(APOLLO_REFRESH_TOKEN_CLIENT)) {
        // This client is only returned when requested with the APOLLO_REFRESH_TOKEN_CLIENT
        // qualifier; a plain get() of ApolloClient resolves the default client above.
        provideRefreshTokenApolloClient(
            okHttpClient = get(),
            eventBusHandler = get(),
            dateTimeHelper = get(),
            headersInterceptor = get()
        )
    }
}

/**
 * apollo default
 */
private fun provideApolloClient(
    okHttpClient: OkHttpClient,
    eventBusHandler: EventBusHandler,
    dateTimeHelper: DateTimeHelper,
    headersInterceptor: HeadersInterceptor
): ApolloClient =
    ApolloClient.Builder().apply {
        httpEngine(DefaultHttpEngine(TimeUnit.SECONDS.toMillis(60)))
        // The URL is read once, when the singleton is first built, so later remote config changes
        // do not reach this client.
        serverUrl(RemoteConfig.instance.getString("baseUrl"))
        // This engine carries the OkHttp client's timeouts and locale header.
        httpEngine(DefaultHttpEngine(okHttpClient))
        webSocketEngine(DefaultWebSocketEngine(okHttpClient))
        // Apollo runs HTTP interceptors in the order they are added, so the fixed headers are
        // applied before the authorization, date-time and Sentry interceptors.
        addHttpInterceptor(headersInterceptor)
        addHttpInterceptor(AuthorizationInterceptor(eventBusHandler))
        addHttpInterceptor(DateTimeInterceptor(dateTimeHelper))
        addHttpInterceptor(SentryInterceptor())
    }
        .build()

/**
 * apollo refresh token
 */
private fun provideRefreshTokenApolloClient(
    okHttpClient: OkHttpClient,
    eventBusHandler: EventBusHandler,
    dateTimeHelper: DateTimeHelper,
    headersInterceptor: HeadersInterceptor
): ApolloClient =
    ApolloClient.Builder().apply {
        httpEngine(DefaultHttpEngine(TimeUnit.SECONDS.toMillis(60)))
        serverUrl(RemoteConfig.instance.getString("baseUrl"))
        httpEngine(DefaultHttpEngine(okHttpClient))
        webSocketEngine(DefaultWebSocketEngine(okHttpClient))
        addHttpInterceptor(headersInterceptor)
        addHttpInterceptor(RefreshTokenAuthorizationInterceptor(eventBusHandler))
        addHttpInterceptor(DateTimeInterceptor(dateTimeHelper))
    }
        .build()

private val loggingInterceptor = HttpLoggingInterceptor()
    .apply { level = HttpLoggingInterceptor.Level.NONE }

/**
 * The logging interceptor's level is NONE, so it logs nothing.
 */
private fun provideOkHttpClient(localeHelper: LocaleHelper): OkHttpClient =
    OkHttpClient.Builder().apply {
        addInterceptor(loggingInterceptor)
        // As a network interceptor, it runs on each request actually sent over the wire, including
        // redirects.
        addNetworkInterceptor(LocaleInterceptor(localeHelper))
        connectTimeout(60L, TimeUnit.SECONDS)
        readTimeout(60L, TimeUnit.SECONDS)
    }
        .build()

/**
 * With SDK 33, brand B and model M, the User-Agent becomes
 * "JM_Android/com.stopwatch.ex.rev/6.5/33/B M".
 */
private fun provideBuildHeadersInterceptor() = HeadersInterceptor(
    headers = listOf(
        HttpHeader(
            name = "User-Agent",
            value = "JM_Android/com.stopwatch.ex.rev/6.5/" + Build.VERSION.SDK_INT + "/" + Build.BRAND + " " + Build.MODEL
        ),
        HttpHeader(
            name = "Client-Application",
            value = "JM_Android/com.stopwatch.ex.rev/6.5"
        )
    )
)
