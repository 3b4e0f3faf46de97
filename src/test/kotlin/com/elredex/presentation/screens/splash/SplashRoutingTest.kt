package com.elredex.presentation.screens.splash

import android.content.Context
import android.net.Uri
import analytics.SendAnalyticsEvent
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.crypto.PbeStringCipher
import app.preferences.AppPreferences
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.splash.middleware.SplashMiddleware
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.DownloadConfigUseCase
import delay.DelayUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where the splash sends the user: update first, then an auth link, then the session state. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(context.getSharedPreferences("splash-test", Context.MODE_PRIVATE))
    private val cipher = PbeStringCipher(context)
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SpaDataSource::class.java)) { _, _, _ ->
        Result.Success(Unit)
    } as SpaDataSource
    private val analytics = object : AnalyticsLogger {
        override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit)
    }
    private val middleware = SplashMiddleware(
        context, DownloadConfigUseCase(config), DelayUseCase(), prefs, SendAnalyticsEvent(analytics), cipher
    )

    private fun route(uri: String? = null) =
        runBlocking { middleware.effect(SplashAction.OnScreenOpened(false, uri?.let(Uri::parse))) }

    @Test
    fun routesByVersionThenAuthLinkThenSession() {
        val link = "com.stopwatch.ex.rev://auth?email=" + cipher.encrypt("ann@example.com")
        assertEquals(SplashAction.OpenAuthScreen, route())
        assertEquals(SplashAction.OpenSignInScreen("ann@example.com"), route(link))
        assertEquals("", prefs.deepLink)
        prefs.saveAccessToken("token")
        assertEquals(SplashAction.OpenLoginScreen, route())
        assertEquals(SplashAction.OpenLoginScreen, route(link))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("appMinimalVersion" to "6.10"))
        assertEquals(SplashAction.OpenUpdateAppScreen, route(link))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("appMinimalVersion" to "6.5"))
        assertEquals(SplashAction.OpenLoginScreen, route())
    }
}
