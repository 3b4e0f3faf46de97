/*
 * Opens the trade detail screen on its own and checks that its parts respond to input. One test
 * hosts the screen in a bare activity through the nav graph, with a seeded EURUSD instrument, and
 * then inspects the chart web view, drives the page bridge by hand and opens each dialog. It also
 * pushes an account state into the socket observer. The other test reaches the screen through the
 * full app's trade tab and recreates the activity. It then checks that the new chart and
 * specification still work.
 */
package com.elredex.presentation.screens.trade.detail

import android.webkit.CookieManager
import android.webkit.WebView
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.instruments.TradingInstrumentObserverUpdateType
import com.elredex.domain.model.instruments.TradingInstrumentsObserverModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.folders
import com.elredex.presentation.screens.trade.waitFor
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragmentArgs
import com.elredex.presentation.screens.trade.detail.ui.javascript.TradingViewChartJavaScriptInterface
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.TradingSessionsDialogFragment
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogFragment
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The trade detail screen opened from the nav graph with its argument, against the server
 * stand-in: the chart web view gets the chart URL and its cookies and answers the page's bridge,
 * the specification slide shows the instrument's values and opens the trading sessions, the HMR
 * badge its dialog, buy the position opening dialog, and the combined positions block the symbol
 * positions dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TradeDetailScreenTest {
    /**
     * The server starts when the test instance is built, so each test method gets its own stub
     * server.
     */
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    /**
     * The elvis falls through only when no StartedApp was created; otherwise its close handles the
     * teardown.
     */
    @After fun stop() { app?.close() ?: server.stop() }

    @Test
    fun chartSpecificationAndBuy() {
        // Set before any screen is built, so reads of baseUrl see the stub's address.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // Seeds the global instruments observer with one EURUSD instrument, so the screen has its
        // general data without a server round trip. Its 0.01 and 100.0 are what the volume rows
        // are expected to show as 0.01 and 100.00.
        GlobalContext.get().get<InstrumentsGlobalObserver>().mutableObserverModel.value = TradingInstrumentsObserverModel(1,
            TradingInstrumentObserverUpdateType.UPDATED_INSTRUMENTS_GENERAL_DATA,
            listOf(AccountInstrumentModel("EURUSD", "EURUSD", "Forex", "Euro vs US Dollar", 5, 0.01, 100.0, 0.01, null, 1,
                null, "EUR", "EUR", "USD", null, 10, 100000.0, null, 2.0, 4, null)))
        // A bare AppCompatActivity hosts a NavHostFragment, so the screen opens directly instead
        // of through the app's start.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow makes the host's navController usable on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val args = TradeDetailFragmentArgs(TradeDetailArgument("EURUSD", PathTradeDetailOpenedType.TRADE_DETAIL_OPENED_FROM_TAB_SCREEN))
        host.navController.run {
            // The start destination is switched to trade detail, and the args bundle goes in as
            // its start arguments, as navigation would pass them.
            setGraph(navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.tradeDetailFragment) }, args.toBundle())
        }
        // Runs the pending main-looper work, so the fragment is created and has a view before it
        // is fetched.
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.fragments.first() as TradeDetailFragment
        val root = fragment.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()

        // Both texts are awaited together, so the name and the specification values are already
        // bound before any of them is asserted.
        waitFor { text(R.id.tvInstrumentName).isNotEmpty() && text(R.id.tvVolumeMinValue).isNotEmpty() }
        assertEquals("EURUSD", text(R.id.tvInstrumentName))
        assertEquals("0.01", text(R.id.tvVolumeMinValue))
        assertEquals("100.00", text(R.id.tvVolumeMaxValue))

        val chart = root.findViewById<WebView>(R.id.wvContent)!!
        // The Robolectric shadow records the last URL loaded into the WebView; it stays null until
        // the chart is loaded.
        waitFor { shadowOf(chart).lastLoadedUrl != null }
        val url = shadowOf(chart).lastLoadedUrl
        assertTrue(url, url.startsWith("http://127.0.0.1:8080?") && url.contains("symbol=EURUSD") && url.contains("theme=light"))
        // The chart cookies must already be set for the chart's host when the page is checked.
        val cookies = CookieManager.getInstance().getCookie("http://127.0.0.1:8080").orEmpty()
        assertTrue(cookies, cookies.contains("mode-config") && cookies.contains("feature_options"))

        // The page's bridge: the loaded chart gets the last tick, a large chart hides the tabs.
        val bridge = shadowOf(chart).getJavascriptInterface("AndroidNative") as TradingViewChartJavaScriptInterface
        // Calls the callback the chart page would call once loaded; the screen answers with
        // JavaScript evaluated on the WebView.
        bridge.onTradingViewChartLoaded()
        waitFor { shadowOf(chart).lastEvaluatedJavascript != null }
        val tick = shadowOf(chart).lastEvaluatedJavascript
        // The tick reaches the page as a window.postMessage call whose JSON has type tickMessage
        // and the symbol.
        assertTrue(tick, tick.startsWith("window.postMessage('") && tick.contains("\"type\":\"tickMessage\"") && tick.contains("EURUSD"))
        bridge.setChartSize("large")
        waitFor { !root.findViewById<View>(R.id.iTabLayout)!!.isVisible }
        assertFalse(root.findViewById<View>(R.id.iTabLayout)!!.isVisible)
        // medium restores the tabs that large hid, so the rest of the test runs with the normal
        // layout.
        bridge.setChartSize("medium")
        waitFor { root.findViewById<View>(R.id.iTabLayout)!!.isVisible }
        assertTrue(root.findViewById<View>(R.id.iTabLayout)!!.isVisible)

        // The specification's trading sessions row and the HMR badge open their dialogs.
        root.findViewById<View>(R.id.vTradingSessionsContainer)!!.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is TradingSessionsDialogFragment } }
        root.findViewById<View>(R.id.progressIndicator)!!.performClick()
        // The HMR dialog opens while the sessions dialog is still attached; the asserts below
        // check that both stay in the child fragment manager.
        waitFor { fragment.childFragmentManager.fragments.any { it is HmrDialogFragment } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is TradingSessionsDialogFragment })
        assertTrue(fragment.childFragmentManager.fragments.any { it is HmrDialogFragment })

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
        // Emitted as ACCOUNT_TYPE on the global socket observer, the path by which live account
        // states reach the open dialog.
        runBlocking { GlobalContext.get().get<SocketGlobalObserver>().emit(SocketUpdateModel(SocketResponseType.ACCOUNT_TYPE, account)) }
        waitFor { positions.findViewById<TextView>(R.id.tvTabOne)!!.text.isNotEmpty() }
        assertEquals(GlobalContext.get().get<LabelHelper>().getLabel("mobile.account.open_tab_label"),
            positions.findViewById<TextView>(R.id.tvTabOne)!!.text.toString())
    }

    /** Opened from the trade tab and rotated: the pager shows the chart, which still gets its page and bridge, and the trading sessions row still opens its dialog. */
    @Test
    fun rotatedStillShowsAWorkingChartAndSpecification() {
        // Assigned to the field, so that @After closes the full app rather than only the server.
        val app = StartedApp(server).also { app = it }
        val (tab, binding) = app.trade()
        waitFor { binding.folders().size == 3 }
        // The third folder is tapped, and its first of two instruments opens trade detail.
        binding.folders()[2].performClick()
        waitFor { app.shownInstruments(tab, binding).size == 2 }
        app.shownInstruments(tab, binding).first().clItemsContentContainer.performClick()
        waitFor { app.screen() is TradeDetailFragment && app.screen().view != null }
        // recreate rebuilds the activity as a rotation would, so the fragment and its views are
        // new afterwards.
        app.controller.recreate()
        // Looked up anew on each call, because a reference taken before recreate would point at
        // the destroyed fragment.
        fun detail() = app.screen() as TradeDetailFragment
        waitFor { shadowOf(detail().view!!.findViewById<WebView>(R.id.wvContent)!!).lastLoadedUrl != null }
        val chart = shadowOf(detail().requireView().findViewById<WebView>(R.id.wvContent)!!)
        assertTrue(chart.lastLoadedUrl, chart.lastLoadedUrl.contains("symbol=EURUSD"))
        (chart.getJavascriptInterface("AndroidNative") as TradingViewChartJavaScriptInterface).onTradingViewChartLoaded()
        waitFor { chart.lastEvaluatedJavascript != null }
        assertTrue(chart.lastEvaluatedJavascript.orEmpty(), chart.lastEvaluatedJavascript.orEmpty().contains("\"type\":\"tickMessage\""))
        // The specification values are awaited before the sessions row is tapped, so the tap lands
        // on a bound specification slide.
        waitFor { detail().requireView().findViewById<TextView>(R.id.tvVolumeMinValue)!!.text.isNotEmpty() }
        detail().requireView().findViewById<View>(R.id.vTradingSessionsContainer)!!.performClick()
        waitFor { detail().childFragmentManager.fragments.any { it is TradingSessionsDialogFragment } }
        assertTrue(detail().childFragmentManager.fragments.any { it is TradingSessionsDialogFragment })
    }
}
