package com.elredex.presentation.screens.trade

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicCalendarCurrenciesItemBinding
import app.binding.FrameTextBinding
import com.elredex.databinding.FragmentAllNewsBinding
import com.elredex.databinding.FragmentNewsFilterDialogBinding
import com.elredex.presentation.screens.markets.news.allnews.ui.AllNewsFragment
import com.elredex.presentation.screens.markets.news.allnews.ui.model.AllNewsItemUiModel
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.allnews.ui.model.NewsDateItemUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogFragment
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.databinding.FragmentTradeBinding
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.CloseSymbolPositionsDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.TradingSessionsDialogFragment
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogFragment
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import databinding.ItemOfTradeInstrumentBinding
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.account.tree
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import kotlinx.coroutines.runBlocking
import transactions.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer
import stubserver.TradingSocketStandIn

/**
 * The trading screens from the app's start, signed in on the stand-ins: the trade tab under the app's
 * own Remote Config defaults, trade detail's buy and sell with its dialogs, position opening's
 * confirm price, news details' live prices, a refused trading token, all news.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradingScreensTest {
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    @After fun stop() { app?.close() ?: server.stop() }

    private fun start(beforeSignIn: (StubServer.Account) -> Unit = {}) = StartedApp(server, beforeSignIn).also { app = it }

    private fun StartedApp.tradeTab(): Pair<Fragment, FragmentTradeBinding> =
        tab(1, "TRADE_SCREEN_TAG").let { it to FragmentTradeBinding.bind(it.requireView()) }

    private fun FragmentTradeBinding.categories() = rvListOfInstrumentCategories.rows().map { FrameTextBinding.bind(it).titleText.text.toString() }

    /** The instruments of the category the trade tab shows. */
    private fun StartedApp.instruments(tab: Fragment, binding: FragmentTradeBinding): List<ItemOfTradeInstrumentBinding> {
        layout()
        val pager = binding.viewPagerOfInstrumentsByCategories
        val slide = tab.childFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(pager.currentItem)}")!!
        return slide.requireView().findViewById<RecyclerView>(R.id.list)!!.rows().map { ItemOfTradeInstrumentBinding.bind(it) }
    }

    @Test
    fun tradeTabUnderTheAppsDefaults_andItsStubWithTradingOff() {
        val app = start()
        val (_, binding) = app.tradeTab()
        waitFor { binding.categories().size == 3 }
        assertEquals(listOf("Favorites", "Crypto", "Forex"), binding.categories())
        app.png("trade-tab")

        // Trading off: the tab shows its stub, nothing else.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isArmenotechAvailable" to false))
        app.controller.pause().resume()
        val title = app.koin.get<LabelHelper>().getLabel("mobile.trade.stub.mt4.title")
        waitFor { binding.tvTradeStubTitle.text.toString() == title }
        app.png("trade-tab-off")
        assertEquals(title, binding.tvTradeStubTitle.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(binding.llTradeStubContainer, binding.rvListOfInstrumentCategories,
            binding.viewPagerOfInstrumentsByCategories).map { it.visibility })
    }

    /** Trade detail of EURUSD, opened from the trade tab's Forex folder with the MT5 terminal chosen in the profile settings (buy and sell in the app). */
    private fun StartedApp.tradeDetail(): TradeDetailFragment {
        waitFor { tradeTab().second.categories().size == 3 }
        chooseTerminal(R.id.llMt5TerminalItemContainer)
        val (tab, binding) = tradeTab()
        waitFor { binding.categories().size == 3 }
        FrameTextBinding.bind(binding.rvListOfInstrumentCategories.rows()[2]).titleText.performClick()
        waitFor { instruments(tab, binding).size == 2 }
        instruments(tab, binding).first().clItemsContentContainer.performClick()
        waitFor { screen() is TradeDetailFragment && screen().view != null }
        return screen() as TradeDetailFragment
    }

    /** The position opening dialog over [detail], opened by its buy or sell button. */
    private fun buyOrSell(detail: TradeDetailFragment, button: Int): View {
        detail.requireView().findViewById<View>(button)!!.performClick()
        waitFor { detail.childFragmentManager.fragments.any { it is PositionOpeningDialogFragment && it.view != null } }
        val dialog = detail.childFragmentManager.fragments.single { it is PositionOpeningDialogFragment } as PositionOpeningDialogFragment
        return dialog.requireDialog().window!!.decorView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString().trim()

    @Test
    fun tradeDetailShowsBuyAndSell_opensAPosition_andItsDialogs() {
        val app = start()
        val detail = app.tradeDetail()
        val root = detail.requireView()
        fun shown(id: Int) = root.findViewById<View>(id)!!.isShown
        waitFor { shown(R.id.clTradingFlowButtonsContainer) }
        // laid out at the window's own size (320x470 dp by default): the chart/specification pager has room, buy and sell show
        fun usable(): Boolean { root.findViewById<View>(R.id.viewPagerOfTrade)!!.requestLayout(); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            return root.rootView.height == root.resources.displayMetrics.heightPixels && root.findViewById<View>(R.id.viewPagerOfTrade)!!.height >= 200 &&
                listOf(R.id.llButtonBuyContainer, R.id.llButtonSellContainer).all { root.findViewById<View>(it)!!.onScreen() } }
        assertTrue(root.rootView.tree(), usable())
        app.png("trade-detail")
        assertTrue(shownTexts(root).toString(), shown(R.id.clTradingFlowButtonsContainer) && !shown(R.id.tvTradeButton))

        // Buy and sell open the position opening dialog, whose confirm opens the position on the trading server.
        val socket = TradingSocketStandIn.of(server)
        for ((i, button) in listOf(R.id.llButtonBuyContainer, R.id.llButtonSellContainer, R.id.llButtonBuyContainer).withIndex()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
            waitFor { root.findViewById<View>(button)!!.isEnabled }
            val sheet = buyOrSell(detail, button)
            waitFor { sheet.text(R.id.tvConfirmVolumeValue).isNotEmpty() && sheet.findViewById<View>(R.id.btnConfirmSettingVolume)!!.isEnabled }
            sheet.findViewById<View>(R.id.btnConfirmSettingVolume)!!.performClick()
            waitFor { socket.ordersOf(app.account.id).size == i + 1 }
            // the order's success message closes its dialog
            waitFor { detail.childFragmentManager.fragments.none { it is PositionOpeningDialogFragment } }
            assertTrue(shownTexts(sheet).toString(), detail.childFragmentManager.fragments.none { it is PositionOpeningDialogFragment })
        }
        assertEquals(listOf(Triple("EURUSD", 0, 0.01), Triple("EURUSD", 1, 0.01), Triple("EURUSD", 0, 0.01)),
            socket.ordersOf(app.account.id).map { Triple(it.symbol, it.type, it.volume) })

        // The symbol's combined positions open its positions dialog.
        waitFor { shown(R.id.clCombinedViewContentContainer) }
        assertTrue("with the positions block too\n" + root.rootView.tree(), usable())
        app.png("trade-detail-position")
        root.findViewById<View>(R.id.clCombinedViewContentContainer)!!.performClick()
        waitFor { detail.childFragmentManager.fragments.any { it is SymbolPositionsDialogFragment && it.view != null } }
        val positions = detail.childFragmentManager.fragments.first { it is SymbolPositionsDialogFragment } as DialogFragment
        // its tabs come with it, not at the next account state
        assertTrue(shownTexts(positions.requireView()).toString(), positions.requireView().text(R.id.tvTabOne).isNotEmpty())
        // the open tab's count on its tinted label, apart from its word
        val count = positions.requireView().findViewById<View>(R.id.tvTabOneCounter)!!
        waitFor { (count as TextView).text.isNotEmpty() }
        assertTrue(positions.requireView().tree(), count.background != null && count.height > 0 && count.left > positions.requireView().findViewById<View>(R.id.tvTabOne)!!.right)
        // and its rows: one tapped opens that position, whose close, confirmed, closes it on the server
        fun rows() = positions.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        waitFor(5) { rows().size == 3 && rows().all { it.onScreen() } } // as the sheet opens, not at the next account state 15 s on
        assertTrue(positions.requireDialog().window!!.decorView.tree(), rows().size == 3 && rows().all { it.onScreen() })
        // each row's instrument icon draws its placeholder while (or if) the symbol's picture doesn't load
        assertTrue(rows().all { row -> row.findViewById<android.widget.ImageView>(R.id.ivPositionIcon)!!.run { (drawable ?: background) != null && width > 0 } })
        rows().first().findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        fun window(type: Class<out DialogFragment>) = detail.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.let { (it as DialogFragment).dialog?.window?.decorView }
        waitFor { window(OpenPositionDialogFragment::class.java)?.findViewById<TextView>(R.id.tvClosePosition)?.run { onScreen() && text.isNotEmpty() } == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        window(OpenPositionDialogFragment::class.java)!!.findViewById<View>(R.id.tvClosePosition)!!.performClick()
        waitFor { window(CloseOpenPositionDialogFragment::class.java)?.findViewById<View>(R.id.tvConfirm)?.onScreen() == true }
        window(CloseOpenPositionDialogFragment::class.java)!!.findViewById<View>(R.id.tvConfirm)!!.performClick()
        waitFor { socket.ordersOf(app.account.id).size == 2 }
        assertEquals(2, socket.ordersOf(app.account.id).size)

        // Close all for the symbol, confirmed, closes them on the server.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        root.findViewById<View>(R.id.ivCloseAllPositionsButton)!!.performClick()
        waitFor { detail.childFragmentManager.fragments.any { it is CloseSymbolPositionsDialogFragment && it.view != null } }
        val closeAll = detail.childFragmentManager.fragments.first { it is CloseSymbolPositionsDialogFragment }.requireView()
        println("CLOSEALL " + shownTexts(closeAll))
        assertEquals("Profit", closeAll.text(R.id.tvProfitTitle))
        closeAll.findViewById<View>(R.id.tvConfirm)!!.performClick()
        waitFor { socket.ordersOf(app.account.id).isEmpty() }
        assertEquals(emptyList<Any>(), socket.ordersOf(app.account.id))

        // The HMR badge and the specification's trading sessions open their dialogs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        root.findViewById<View>(R.id.progressIndicator)!!.performClick()
        waitFor { detail.childFragmentManager.fragments.any { it is HmrDialogFragment && it.view != null } }
        val hmr = detail.childFragmentManager.fragments.first { it is HmrDialogFragment } as DialogFragment
        // Its texts come once the stand-in's HMR schedule is loaded: this week's window, at a quarter of the account's leverage.
        waitFor { hmr.requireView().text(R.id.tvMaxLeverageData).isNotEmpty() }
        println("HMR " + shownTexts(hmr.requireView()))
        assertEquals(listOf(app.koin.get<LabelHelper>().getLabel("mobile.hmr.title"), "1:${app.account.leverage.substringAfter(':').toInt() / 4}"),
            listOf(hmr.requireView().text(R.id.tvHmrTitleLabel), hmr.requireView().text(R.id.tvMaxLeverageData)))
        hmr.dismiss()
        root.findViewById<View>(R.id.vTradingSessionsContainer)!!.performClick()
        waitFor { detail.childFragmentManager.fragments.any { it is TradingSessionsDialogFragment && it.view?.findViewById<TextView>(R.id.tvMondayValue)?.text?.isNotEmpty() == true } }
        val sessions = detail.childFragmentManager.fragments.first { it is TradingSessionsDialogFragment }.requireView()
        println("SESSIONS " + shownTexts(sessions))
        assertTrue(sessions.text(R.id.tvMondayValue).contains("00:00"))
    }

    /** A buy limit at 1.0 sent through the app, and trade detail's positions sheet opened on its pending tab, listing it: the sheet and the tab's page. */
    private fun StartedApp.sheetsPendingTab(detail: TradeDetailFragment): Pair<DialogFragment, () -> View?> {
        runBlocking { koin.get<OpenTransactionsUseCase>().execute(listOf(TransactionDataModel(1, "EURUSD", // as the dialogs send it
            TransactionRequest.OpenPositionRequest(2, 1.0, 0.2, null, null), null, ToastDisplayingType.SHOW, PositionsType.PENDING_ORDERS,
            TransactionState.IdleState, PositionClosingState.ClosingAllState, System.currentTimeMillis()))) }
        waitFor { TradingSocketStandIn.of(server).ordersOf(account.id).size == 1 && detail.requireView().findViewById<View>(R.id.clCombinedViewContentContainer)!!.onScreen() }
        detail.requireView().findViewById<View>(R.id.clCombinedViewContentContainer)!!.performClick()
        waitFor { detail.childFragmentManager.fragments.any { it is SymbolPositionsDialogFragment && it.view != null } }
        val positions = detail.childFragmentManager.fragments.first { it is SymbolPositionsDialogFragment } as DialogFragment
        waitFor { positions.requireView().findViewById<View>(R.id.clTabTwoContainer)!!.onScreen() }
        positions.requireView().findViewById<View>(R.id.clTabTwoContainer)!!.performClick()
        val page = { positions.childFragmentManager.findFragmentByTag("f1")?.view }
        waitFor { page()?.onScreen() == true && page().pendingRows() == 1 }
        return positions to page
    }

    private fun View?.pendingRows() = this?.findViewById<RecyclerView>(R.id.rvPositionsList)?.let { if (it.isShown) it.childCount else 0 } ?: 0

    /** The positions sheet's pending tab drops an order the market filled, at the stream's account state alone. */
    @Test
    fun positionsSheetsPendingTabDropsAnOrderTheMarketFilled() {
        val app = start()
        val (positions, page) = app.sheetsPendingTab(app.tradeDetail())
        val socket = TradingSocketStandIn.of(server)
        assertTrue(positions.requireDialog().window!!.decorView.tree(), page().pendingRows() == 1)
        server.instruments["EURUSD"] = 0.99 // the buy limit fills
        waitFor { socket.ordersOf(app.account.id).singleOrNull()?.isPosition == true }
        waitFor(5) { page()!!.findViewById<View>(R.id.llPositionsStubRoot)!!.isShown || page().pendingRows() == 0 }
        assertTrue("rows ${page().pendingRows()}; orders ${socket.ordersOf(app.account.id).map { it.isPosition }}", page()!!.findViewById<View>(R.id.llPositionsStubRoot)!!.isShown || page().pendingRows() == 0)
    }

    /** The sheet's pending row opens the order's dialog unedited: the price in EURUSD's 5 digits, and Delete (not 2 digits, Cancel / Confirm). */
    @Test
    fun positionsSheetsPendingRowOpensTheOrderUnedited() {
        val app = start()
        val detail = app.tradeDetail()
        val page = app.sheetsPendingTab(detail).second
        page()!!.findViewById<RecyclerView>(R.id.rvPositionsList)!!.getChildAt(0).findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        fun order() = detail.childFragmentManager.fragments.firstOrNull { it is PendingOrderDialogFragment }?.let { (it as DialogFragment).dialog?.window?.decorView }
        fun unedited() = order()?.run { text(R.id.tvOrderPriceValue) == "1.00000" && findViewById<View>(R.id.tvClosePosition)!!.isShown } == true
        waitFor(5) { unedited() }
        assertTrue(order()?.tree().toString(), unedited())
    }

    @Test
    fun positionOpeningConfirmShowsTheMarketPrice() {
        val app = start()
        val detail = app.tradeDetail()
        // tapped once buy shows its price and is enabled, as a user would (a dialog opened before the instruments came stays empty)
        waitFor { detail.requireView().run { findViewById<View>(R.id.clTradingFlowButtonsContainer)!!.isShown &&
            text(R.id.tvBuyButtonValue).isNotEmpty() && findViewById<View>(R.id.llButtonBuyContainer)!!.isEnabled } }
        val sheet = buyOrSell(detail, R.id.llButtonBuyContainer)
        waitFor { sheet.text(R.id.tvConfirmVolumeValue).isNotEmpty() }
        app.png("position-opening")
        assertTrue(shownTexts(sheet).toString(), sheet.text(R.id.tvConfirmVolumeValue).isNotEmpty())
        // a tick's new ask and the confirm button's price come in two renders: checked once both are in
        waitFor { sheet.text(R.id.tvInstrumentAskPrice) == "Ask " + sheet.text(R.id.tvConfirmVolumeValue) }
        assertEquals("Ask " + sheet.text(R.id.tvConfirmVolumeValue), sheet.text(R.id.tvInstrumentAskPrice))
        // the volume arrows can be tapped, and the cancel/confirm row lies in the sheet, under its end
        val row = sheet.findViewById<View>(R.id.btnConfirmSettingVolume)!!.parent as View
        val end = sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!.let { it.top + it.height }
        assertTrue(sheet.tree(), listOf(R.id.ivVolumeValueDownVolume, R.id.ivVolumeValueUpVolume, R.id.btnCancelSettingVolume, R.id.btnConfirmSettingVolume)
            .all { sheet.findViewById<View>(it)!!.onScreen() } && row.background != null && row.top == end)
        sheet.findViewById<View>(R.id.ivVolumeValueUpVolume)!!.performClick()
        waitFor { sheet.text(R.id.tvVolumeValue) == "0.02" && sheet.text(R.id.tvInstrumentAskPrice) == "Ask " + sheet.text(R.id.tvConfirmVolumeValue) }
        assertEquals("Ask " + sheet.text(R.id.tvConfirmVolumeValue), sheet.text(R.id.tvInstrumentAskPrice))
    }

    @Test
    fun newsDetailsPricesMove() {
        val app = start()
        val markets = app.tab(2, "MARKETS_SCREEN_TAG")
        val top = markets.requireView().findViewById<RecyclerView>(R.id.rvTopNews)!!
        val socket = TradingSocketStandIn.of(server)
        // tapped once the start has opened its trading stream: in a warm JVM the tab's news came first, the subscribe then waited on the stream
        waitFor { top.rows().isNotEmpty() && "AccountState" in socket.subscriptions() }
        top.rows().first().performClick()
        waitFor { app.screen().javaClass.simpleName == "NewsDetailsFragment" && app.screen().view != null }
        val price = app.screen().requireView().findViewById<TextView>(R.id.tvInstrumentPrice)!!
        waitFor { "Ticks" in socket.subscriptions() && price.text.isNotEmpty() }
        assertTrue("${socket.subscriptions()} streams opened: ${socket.connections}", "Ticks" in socket.subscriptions())
        val first = price.text.toString()
        waitFor { price.text.toString() != first }
        app.png("news-details")
        assertTrue("$first -> ${price.text}", price.text.toString() != first && price.text.toString().substringAfter('.').length <= 5)
    }

    @Test
    fun refusedTradingTokenFromSignInShowsTheStaleTokenStub() {
        val app = start { server.refusedTradingTokens += it.id }
        val (_, binding) = app.tradeTab()
        val title = app.koin.get<LabelHelper>().getLabel("mobile.trade.stub.mt5.trade_token_title")
        waitFor { binding.tvTradeStubTitle.text.toString() == title }
        println("STALE " + shownTexts(binding.root))
        app.png("trade-stale-token")
        assertEquals(title, binding.tvTradeStubTitle.text.toString())
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.items() = (adapter as AsyncListDifferDelegationAdapter<DisplayableALlNews>).items.orEmpty()

    @Test
    fun allNewsDatesHeadTheirDays_pagesOn_andFilterByCurrency() {
        val app = start()
        val markets = app.tab(2, "MARKETS_SCREEN_TAG")
        markets.requireView().findViewById<View>(R.id.tvShowMoreNews)!!.performClick()
        waitFor { app.screen() is AllNewsFragment && app.screen().view != null }
        val allNews = app.screen()
        val binding = FragmentAllNewsBinding.bind(allNews.requireView())
        val list = binding.rvAllNews
        fun news() = list.items().filterIsInstance<AllNewsItemUiModel>()
        waitFor { news().size == 100 }
        app.png("all-news")
        // Newest first, each day under its date.
        assertEquals("News 129", news().first().title)
        val rows = list.items()
        assertTrue(rows.take(3).toString(), rows.first() is NewsDateItemUiModel && rows[1] is AllNewsItemUiModel)
        assertEquals(rows.size - 1, rows.indexOfLast { it is AllNewsItemUiModel })

        // Scrolled to its end, the list loads the next page, the server's last 30.
        list.rows(); list.scrollToPosition(rows.size - 1); list.rows()
        RecyclerView::class.java.getDeclaredMethod("dispatchOnScrollStateChanged", Int::class.java).apply { isAccessible = true }
            .invoke(list, RecyclerView.SCROLL_STATE_IDLE)
        waitFor { news().size == 130 }
        assertEquals(130 to "News 0", news().size to news().last().title)

        // The filter's currency chosen, only that currency's news.
        binding.ivFilter.performClick()
        waitFor { allNews.childFragmentManager.fragments.any { it is NewsFilterDialogFragment && it.view != null } }
        val filter = FragmentNewsFilterDialogBinding.bind(allNews.childFragmentManager.fragments.first { it is NewsFilterDialogFragment }.requireView())
        waitFor { filter.rvCurrency.rows().isNotEmpty() }
        filter.rvCurrency.rows().map { EconomicCalendarCurrenciesItemBinding.bind(it) }.first { it.tvCurrency.text.contains("GBP") }.root.performClick()
        ShadowLooper.idleMainLooper()
        filter.tvApply.performClick()
        waitFor { news().isNotEmpty() && news().all { it.instrumentDisplayName == "GBPUSD" } }
        assertEquals(43 to setOf("GBPUSD"), news().size to news().map { it.instrumentDisplayName }.toSet())
    }
}
