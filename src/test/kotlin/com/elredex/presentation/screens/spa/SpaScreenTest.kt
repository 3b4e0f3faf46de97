/*
 * Checks that the SPA screen builds its page link from the downloaded mobile config and loads it
 * in a WebView with the refresh token set as a cookie. The test points the base URL at a
 * StubServer, saves a refresh token and downloads the config. It then hosts the nav graph in a
 * plain AppCompatActivity, starting at the SPA destination with a deposit argument. The server is
 * stopped in finally, so a failed assertion does not leave it running.
 */
package com.elredex.presentation.screens.spa

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.preferences.DefaultPreference
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.SpaFragmentArgs
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import config.DownloadConfigUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * The SPA page opened from the nav graph: the page's link from the mobile config (downloaded from
 * the stand-in) loads in the WebView, with the session's refresh token among its cookies, under its
 * close and chat icons.
 */
@RunWith(RobolectricTestRunner::class)
class SpaScreenTest {

    @Test
    fun depositPageLoadsTheConfigLinkWithTheSessionCookies() {
        val server = StubServer().apply { start() }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        try {
            getKoin().get<DefaultPreference>().saveRefreshToken("refresh-1")
            // The config must download before the screen opens, because the screen's link comes
            // from it.
            assertTrue(runBlocking { getKoin().get<DownloadConfigUseCase>().download(Unit) } is Result.Success)

            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
            val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            graph.setStartDestination(R.id.spaFragment)
            val deposit = SpaArgument("Deposit", SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT,
                params = SpaParams(accountId = "42", remoteScenario = SpaRemoteScenario.DEPOSIT))
            host.navController.setGraph(graph, SpaFragmentArgs(deposit).toBundle())
            shadowOf(Looper.getMainLooper()).idle()

            val webView = host.requireView().findViewById<WebView>(R.id.wvContent)
            // Waits up to 10 s of wall time for a load. Each pass moves the looper on 50 ms of
            // virtual time and sleeps 20 ms, so work finishing on other threads can reach the main
            // thread.
            val deadline = System.currentTimeMillis() + 10_000
            while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            assertEquals("https://127.0.0.1:${server.port}/trader/accounts/deposit/42?scenario=deposit&target-account-id=42",
                shadowOf(webView).lastLoadedUrl)
            // The cookie is read for the host without its port, and the refresh token must be
            // among its pairs.
            assertTrue(CookieManager.getInstance().getCookie("https://127.0.0.1").contains("refresh_token=refresh-1"))
            // the page shows with its close and chat icons; the error line and the update-browser block wait until needed
            val shown = listOf(R.id.ivClose, R.id.ivChat, R.id.tvErrorTitle, R.id.clUpdateBrowser).map { id ->
                host.requireView().findViewById<android.view.View>(id)!!.let { it.isShown && (it !is android.widget.ImageView || it.drawable != null) } }
            assertEquals(listOf(true, true, false, false), shown)
        } finally {
            server.stop()
        }
    }
}
