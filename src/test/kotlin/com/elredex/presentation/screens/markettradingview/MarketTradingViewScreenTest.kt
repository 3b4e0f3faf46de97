package com.elredex.presentation.screens.markettradingview

import analytics.SendAnalyticsEvent
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsLogger
import app.domain.usecase.UserAccessor
import app.preferences.AppPreferences
import app.profile.UserRepositoryContract
import cache.translation.TranslationCacheSource
import com.elredex.databinding.FragmentMarketTradingViewBinding
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.translation.TranslationModel
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewStore
import com.elredex.presentation.screens.markettradingview.ui.MarketTradingViewViewModel
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The market TradingView page opened from the nav graph: its chart URL, cookies, and foreign hosts blocked. */
@RunWith(RobolectricTestRunner::class)
class MarketTradingViewScreenTest {

    @Test
    fun loadsTheChartWithItsCookiesAndBlocksForeignHosts() {
        val context: Context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(context.getSharedPreferences("trading-view-test", Context.MODE_PRIVATE))
            .apply { saveRefreshToken("refresh-1") }
        val labels = LabelHelper(object : TranslationCacheSource {
            override suspend fun getTranslations() = emptyList<TranslationModel>()
            override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
            override suspend fun saveTranslations(translations: List<TranslationModel>) {}
        }, LocaleHelper(preferences))
        val noUser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepositoryContract::class.java)) { _, _, _ ->
            Result.Failure<Any>(errors = emptyMap())
        } as UserRepositoryContract
        loadKoinModules(module {
            factory { MarketTradingViewStore(labels, UserAccessor(noUser), LocaleHelper(preferences), preferences,
                SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: AnalyticsEvent) = Result.Success(Unit) })) }
            viewModel { MarketTradingViewViewModel(get()) }
        })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            .apply { setStartDestination(R.id.marketTradingViewFragment) }
        repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        val webView = FragmentMarketTradingViewBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).wvContent
        val chartHost = "http://127.0.0.1:8080"
        assertEquals("$chartHost?user-id=&symbol=EURUSD&theme=light&language=en", shadowOf(webView).lastLoadedUrl)
        // The refresh token goes as a Secure cookie, so it is read back over https.
        val cookies = CookieManager.getInstance().getCookie(chartHost.replace("http:", "https:"))
        assertTrue(cookies, cookies.contains("refresh_token=refresh-1"))
        assertTrue(cookies, cookies.contains("mode-config="))

        fun opens(url: String) = !shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(opens("$chartHost/chart?symbol=GBPUSD"))
        assertFalse(opens("https://elsewhere.test/page"))
    }
}
