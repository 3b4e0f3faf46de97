/*
 * Checks the order in which the splash middleware picks a route, by calling its effect with the
 * screen-opened action and an optional link. The middleware is built lazily from the Koin graph on
 * the first route call. By then the @Before step has pointed the base URL at the StubServer and
 * set the network online.
 */
package com.elredex.presentation.screens.splash

import android.content.Context
import android.net.Uri
import com.elredex.presentation.screens.splash.middleware.SplashMiddleware
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.After
import org.junit.Before
import stubserver.signedIn
import app.crypto.StringCipher
import app.preferences.DefaultPreference
import com.elredex.presentation.screens.profilesettings.setOnline
import org.koin.core.context.GlobalContext
import stubserver.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where the splash sends the user: update first, then an auth link, then the session state (its middleware over the app's Koin graph, the config from the server stand-in). */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StubServer().apply { start() }
    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<DefaultPreference>()
    private val cipher get() = koin.get<StringCipher>()
    private val middleware by lazy { SplashMiddleware(context, koin.get(), koin.get(), prefs, koin.get(), cipher) }

    @Before
    fun online() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        setOnline(true)
    }

    @After
    fun stopServer() = server.stop()

    private fun route(uri: String? = null) =
        runBlocking { middleware.effect(SplashAction.OnScreenOpened(false, uri?.let(Uri::parse))) }

    @Test
    fun routesByVersionThenAuthLinkThenSession() {
        // The link carries the email encrypted with the app's StringCipher. The splash decrypts it
        // and passes the plain email to the sign-in screen.
        val link = "com.stopwatch.ex.rev://auth?email=" + cipher.encrypt("ann@example.com")
        assertEquals(SplashAction.OpenAuthScreen, route())
        assertEquals(SplashAction.OpenSignInScreen("ann@example.com"), route(link))
        // Handling the link leaves the saved deep link empty.
        assertEquals("", prefs.deepLink)
        server.signedIn("ann@example.com")
        assertEquals(SplashAction.OpenLoginScreen, route())
        // Once a session exists, the same link no longer leads to sign-in.
        assertEquals(SplashAction.OpenLoginScreen, route(link))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("appMinimalVersion" to "6.10"))
        // A required minimal version wins over both the link and the session. With 6.10 forcing an
        // update and 6.5 not, the versions cannot be compared as decimals, since as decimals 6.10
        // is below 6.5.
        assertEquals(SplashAction.OpenUpdateAppScreen, route(link))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("appMinimalVersion" to "6.5"))
        assertEquals(SplashAction.OpenLoginScreen, route())
    }
}
