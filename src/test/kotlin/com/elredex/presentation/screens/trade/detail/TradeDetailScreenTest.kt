package com.elredex.presentation.screens.trade.detail

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.screens.markets.labelsAndAnalytics
import com.elredex.presentation.screens.markets.waitFor
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragmentArgs
import com.elredex.presentation.screens.trade.detail.ui.model.PathTradeDetailOpenedType
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The trade detail screen opened from the nav graph with its argument, against the server
 * stand-in: the chart web view gets the chart URL and its cookies, the specification slide shows
 * the instrument's values, buy opens the position opening dialog, and the combined positions block
 * opens the symbol positions dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TradeDetailScreenTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun chartSpecificationAndBuy() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        loadKoinModules(module { labelsAndAnalytics(mutableListOf<AnalyticsEvent>()) })
        GlobalContext.get().get<InstrumentsGlobalObserver>().mutableObserverModel.value = TradingInstrumentsObserverModel(1,
            TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA,
            listOf(AccountInstrumentModel("EURUSD", "EURUSD", "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1,
                null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, null)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val args = TradeDetailFragmentArgs(TradeDetailArgument("EURUSD", PathTradeDetailOpenedType.TRADE_DETAIL_OPENED_FROM_TAB_SCREEN))
        host.navController.run {
            setGraph(navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.tradeDetailFragment) }, args.toBundle())
        }
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.fragments.first() as TradeDetailFragment
        val root = fragment.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()

        waitFor { text(R.id.tvInstrumentName).isNotEmpty() && text(R.id.tvVolumeMinValue).isNotEmpty() }
        assertEquals("EURUSD", text(R.id.tvInstrumentName))
        assertEquals("0.01", text(R.id.tvVolumeMinValue))
        assertEquals("100.00", text(R.id.tvVolumeMaxValue))

        val chart = root.findViewById<WebView>(R.id.wvContent)!!
        waitFor { shadowOf(chart).lastLoadedUrl != null }
        val url = shadowOf(chart).lastLoadedUrl
        assertTrue(url, url.startsWith("http://127.0.0.1:8080?") && url.contains("symbol=EURUSD") && url.contains("theme=light"))
        val cookies = CookieManager.getInstance().getCookie("http://127.0.0.1:8080").orEmpty()
        assertTrue(cookies, cookies.contains("mode-config") && cookies.contains("feature_options"))

        root.findViewById<android.view.View>(R.id.llButtonBuyContainer)!!.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is PositionOpeningDialogFragment } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is PositionOpeningDialogFragment })

        // The combined positions block opens the symbol positions dialog with its two tabs.
        root.findViewById<android.view.View>(R.id.clCombinedViewContentContainer)!!.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is SymbolPositionsDialogFragment && it.view != null } }
        val positions = fragment.childFragmentManager.fragments.first { it is SymbolPositionsDialogFragment }.requireView()
        // The socket's next account state refreshes the open dialog's tabs.
        val account = """{"type":"AccountState","id":1,"body":{"balance":1000.0,"currency":"USD","pendings":[],
            "orders":[{"position_id":11,"symbol":"EURUSD","type":0,"volume":0.3,"current_price":1.1,"profit":6.0}]}}"""
        runBlocking { GlobalContext.get().get<SocketGlobalObserver>().emit(SocketUpdateModel(SocketResponseType.ACCOUNT_TYPE, account)) }
        waitFor { positions.findViewById<TextView>(R.id.tvTabOne)!!.text.isNotEmpty() }
        assertEquals(GlobalContext.get().get<LabelHelper>().getLabel("mobile.account.open_tab_label"),
            positions.findViewById<TextView>(R.id.tvTabOne)!!.text.toString())
    }
}
