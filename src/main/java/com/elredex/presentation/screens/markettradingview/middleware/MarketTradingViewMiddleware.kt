/*
 * Builds what a WebView needs to show the trading chart when the screen opens. On OnScreenOpened,
 * effect sends an analytics event and then gathers the user id, the chart host from remote config,
 * the theme and the language. From these it builds the page URL and a cookie set, and returns them
 * as UpdateTradeData, which MarketTradingViewReducer turns into OpenUrl news. Every other action
 * yields null.
 */
package com.elredex.presentation.screens.markettradingview.middleware

import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewAction
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import labels.LabelHelper
import locale.LocaleHelper
import org.json.JSONObject
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import app.domain.usecase.UserAccessor

class MarketTradingViewMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val localeHelper: LocaleHelper,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<MarketTradingViewAction>() {

    /**
     * Only OnScreenOpened produces a follow-up action, and the analytics event is sent before any
     * of the data is gathered.
     */
    override suspend fun effect(action: MarketTradingViewAction): MarketTradingViewAction? {
        return when (action) {
            is MarketTradingViewAction.OnScreenOpened -> {
                sendAnalyticsEvent.sendEvent(AnalyticsEvent.OpenedMarketTradingView)
                // A failed user lookup gives null here, so the URL gets a blank user id and the
                // screen still opens.
                val userId = getUser()?.id ?: ""
                // The same host is both the base of the URL and the host stored in
                // TradeCookieModel.
                val host = RemoteConfig.remoteValues.getString("candlesHistoryClientBaseUrl")
                val theme = action.isLightTheme.getThemeParam()
                val lang = localeHelper.getLanguage()
                val cookies = getWebViewCookies(host, action.isLightTheme)
                val url = host.getUrl(userId, theme, lang)
                MarketTradingViewAction.UpdateTradeData(host, url, cookies)
            }
            else -> null
        }
    }

    /**
     * Appends fixed query parameters to the receiver, and the symbol is always EURUSD. For
     * example, host "h", user "7", theme "light" and language "en" give
     * "h?user-id=7&symbol=EURUSD&theme=light&language=en". Values are appended as they are.
     */
    private fun String.getUrl(
        userId: String,
        theme: String,
        language: String
    ): String {
        return StringBuilder().apply {
            append(this@getUrl)
            append("?user-id=${userId}")
            append("&symbol=EURUSD")
            append("&theme=${theme}")
            append("&language=${language}")
        }.toString()
    }

    private fun Boolean.getThemeParam(): String {
        return if (this) "light" else "dark"
    }

    /**
     * Unwraps the use case result and maps any non-Success result to null.
     */
    private suspend fun getUser(): UserModel? {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                result.value
            }
            else -> null
        }
    }

    /**
     * Formats one cookie as "key=value;" and writes a null value as empty, so ("a", null) gives
     * "a=;".
     */
    private fun getPreparedCookie(key: String, value: String?): String {
        return StringBuilder()
            .append("$key=")
            .append(value.orEmpty())
            .append(";")
            .toString()
    }

    /**
     * Builds two cookies for the host: a JSON mode-config that describes the mobile client and its
     * theme, and the refresh token.
     */
    private fun getWebViewCookies(host: String, isLightTheme: Boolean): TradeCookieModel {
        val cookies = mutableListOf<String>()

        val modeConfig = JSONObject().apply {
            put("mode", "mobile")
            // The cookie uses "main" for the light theme, while the URL uses "light".
            put("theme", if (isLightTheme) "main" else "dark")
            put("device", "android-native")
        }

        cookies.add(getPreparedCookie("mode-config", modeConfig.toString()))
        // The attribute text is part of the value passed in, so the resulting string reads
        // "refresh_token=<token>; Secure; HttpOnly;".
        cookies.add(getPreparedCookie("refresh_token", "${defaultPreference.getRefreshToken()}; Secure; HttpOnly"))
        return TradeCookieModel(host, cookies.toList())
    }
}
