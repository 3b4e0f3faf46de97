/*
 * Points the remote config's base URL at a stub server and stores a refresh token. It then hosts
 * the app's nav graph in a bare activity, with the TradingView market fragment as the start
 * destination. After the main looper has run, it checks three things on the fragment's WebView:
 * the chart URL it loaded, the cookies set for the chart host, and its client's URL handling. URLs
 * on the chart host must load in place, and a foreign host must be overridden.
 */
package com.elredex.presentation.screens.markettradingview

import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.elredex.databinding.FragmentMarketTradingViewBinding
import app.preferences.DefaultPreference
import com.stopwatch.ex.rev.R
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import stubserver.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The market TradingView page opened from the nav graph: its chart URL, cookies, and foreign hosts blocked. */
@RunWith(RobolectricTestRunner::class)
class MarketTradingViewScreenTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun loadsTheChartWithItsCookiesAndBlocksForeignHosts() {
        // The defaults are set before the nav graph starts the fragment, so anything the fragment
        // reads at creation sees the stub's address.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // A session's refresh token, as the app keeps it.
        GlobalContext.get().get<DefaultPreference>().saveRefreshToken("refresh-1")

        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the NavHostFragment synchronously, so its navController exists for
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Overriding the inflated graph's start destination makes the controller open the
        // TradingView fragment directly.
        host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            .apply { setStartDestination(R.id.marketTradingViewFragment) }
        // Five rounds of a 20 ms sleep followed by a main looper idle. This gives work posted from
        // other threads time to reach the main thread and run.
        repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        // The host's primary navigation fragment is the destination that was just started. The !!
        // fails if none has been set.
        val webView = FragmentMarketTradingViewBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).wvContent
        val chartHost = "http://127.0.0.1:8080"
        assertEquals("$chartHost?user-id=&symbol=EURUSD&theme=light&language=en", shadowOf(webView).lastLoadedUrl)
        // The refresh token goes as a Secure cookie, so it is read back over https.
        val cookies = CookieManager.getInstance().getCookie(chartHost.replace("http:", "https:"))
        assertTrue(cookies, cookies.contains("refresh_token=refresh-1"))
        assertTrue(cookies, cookies.contains("mode-config="))

        // opens is true when shouldOverrideUrlLoading returns false, meaning the WebView would
        // load the URL itself. The request object describes a main-frame GET with a user gesture
        // and no headers.
        fun opens(url: String) = !shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(opens("$chartHost/chart?symbol=GBPUSD"))
        // A different host is overridden, so the WebView does not load it.
        assertFalse(opens("https://elsewhere.test/page"))
    }
}
