package com.elredex.presentation.screens.trade.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.presentation.screens.trade.search.ui.TradeSearchFragmentArgs
import globalobserver.GlobalAccountObserver
import app.binding.FrameTextBinding
import app.preferences.DefaultPreference
import app.repository.instruments.TradingInstrumentsRepository
import app.socket.SocketRepositoryApi
import com.elredex.databinding.FragmentTradeBinding
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.presentation.screens.account.testAccount
import com.elredex.presentation.screens.trade.main.ui.TradeFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import databinding.ItemOfTradeInstrumentBinding
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubserver.MarketsStandIn
import stubserver.StubServer
import stubserver.signedIn
import stubserver.TradingSocketStandIn
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The trade tab as the main page hosts it, over the app's Koin graph, the server stand-in and its
 * trading socket: the server's categories, a category's instruments with live bids and the day's
 * change, a favourite saved and listed, a tap routed to the terminal or to trade detail, search
 * opened through the nav graph with the account's instruments; and the stubs for MT4, wallets, a refused
 * MT5 trading token and no categories from the server.
 */
@RunWith(RobolectricTestRunner::class)
class TradeTabTest {
    private val server = StubServer().apply { start() }
    private val koin = GlobalContext.get()

    private var host: ActivityController<AppCompatActivity>? = null

    /** The screen is closed first, so its store can't reach the next test's graph. */
    @After fun stop() {
        host?.pause()?.stop()?.destroy()
        koin.get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop(); server.stop()
    }

    private fun waitFor(check: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); if (runCatching(check).getOrDefault(false)) return; Thread.sleep(10) }
    }

    /** A registered trader's demo account selected, its instruments loaded and the socket started, as the main page does. */
    private fun signedInWithDemoAccount() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl, "isArmenotechAvailable" to true))
        server.signedIn("trade@example.com")
        koin.get<SocketRepositoryApi>().sendStartRequests(InitialSocketRequestType.ALL)
    }

    /**
     * The tab as the main page holds it: a child of the nav graph's main page destination (here a
     * plain container, the main page being another part), its callbacks the main page's.
     */
    private fun openTab(opened: MutableList<String>): Pair<NavController, TradeFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { host = it }.get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, navHost).commitNow()
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) = TabContainer()
        }
        navHost.navController.run { setGraph(navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.mainPageFragment) }, null) }
        ShadowLooper.idleMainLooper()
        val mainPage = navHost.childFragmentManager.fragments.single()
        val tab = TradeFragment.newInstance({ opened += it }, {}, {}, { opened += "terminal" })
        mainPage.childFragmentManager.beginTransaction().add(R.id.flContainer, tab).commitNow()
        return navHost.navController to tab
    }

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun categoriesLiveBidsDailyChangeFavouriteAndTap() {
        signedInWithDemoAccount()
        val opened = mutableListOf<String>()
        val (nav, tab) = openTab(opened)
        val activity = tab.requireActivity()
        val binding = FragmentTradeBinding.bind(tab.requireView())
        fun categories() = binding.rvListOfInstrumentCategories.rows().map { FrameTextBinding.bind(it).titleText }
        fun page(): List<ItemOfTradeInstrumentBinding> {
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val shown = binding.viewPagerOfInstrumentsByCategories.currentItem
            val slide = tab.childFragmentManager.findFragmentByTag("f${binding.viewPagerOfInstrumentsByCategories.adapter!!.getItemId(shown)}")!!
            return slide.requireView().findViewById<RecyclerView>(R.id.list)!!.rows().map { ItemOfTradeInstrumentBinding.bind(it) }
        }

        // The server's folders: the (empty) favourites first, then each folder holding the account's instruments.
        waitFor { categories().size == 3 }
        assertEquals(listOf("Favorites", "Crypto", "Forex"), categories().map { it.text.toString() })
        assertEquals(View.VISIBLE, binding.ivSearchButton.visibility)

        // The chosen folder's instruments get live bids from the socket and the day's change against yesterday's close.
        categories()[2].performClick()
        waitFor { page().size == 2 && page().all { it.tvInstrumentPriceValue.text.isNotBlank() && it.tvInstrumentDailyChange.text.isNotBlank() } }
        val eurusd = page().first()
        assertEquals(listOf("EURUSD", "GBPUSD"), page().map { it.tvInstrumentName.text.toString() })
        val bid = eurusd.tvInstrumentPriceValue.text.toString().toDouble()
        val close = MarketsStandIn.of(server).previousClose.getValue("EURUSD")
        val change = eurusd.tvInstrumentDailyChange.text.toString().removeSuffix("%").toDouble()
        assertTrue("$change% for $bid against $close", abs(change - (bid - close) / close * 100) < 0.011)

        // A favourite is saved and listed under the favourites folder.
        eurusd.flActionButtonContainer.performClick()
        waitFor { koin.get<DefaultPreference>().getFavoriteInstruments() == "EURUSD" }
        categories()[0].performClick()
        waitFor { page().map { it.tvInstrumentName.text.toString() } == listOf("EURUSD") }

        // A tap opens the terminal unless the terminal is the preferred way, then trade detail.
        page().single().clItemsContentContainer.performClick()
        waitFor { opened.isNotEmpty() }
        koin.get<DefaultPreference>().setTradingTerminalType(TradingTerminalType.MT5_TERMINAL)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
        page().single().clItemsContentContainer.performClick()
        waitFor { opened.size == 2 }
        assertEquals(listOf("terminal", "EURUSD"), opened)

        // Search gets every instrument of the account but the favourites' copies, by name.
        binding.ivSearchButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.tradeSearchFragment }
        val searched = TradeSearchFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).instruments
        assertEquals(listOf("BTCUSD", "EURUSD", "GBPUSD"), searched.allTradeInstrumentsByAccount.map { it.instrumentSystemName })
    }

    /** An MT5 account's stub, from the server's refusal when the tab opens: its title, a reload button, no categories or instruments. */
    private fun mt5Stub(title: String, refuse: MutableSet<String>): FragmentTradeBinding {
        signedInWithDemoAccount()
        refuse += server.accounts.keys
        val binding = FragmentTradeBinding.bind(openTab(mutableListOf()).second.requireView())
        val labels = koin.get<LabelHelper>()
        waitFor { binding.tvTradeStubTitle.text.toString() == labels.getLabel(title) }
        assertEquals(labels.getLabel(title), binding.tvTradeStubTitle.text.toString())
        assertEquals(labels.getLabel("mobile.trade.stub.mt5.trade_token_button"), binding.tvTradeStubButton.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), binding.shown())
        return binding
    }

    private fun FragmentTradeBinding.shown() = listOf(llTradeStubContainer, rvListOfInstrumentCategories, viewPagerOfInstrumentsByCategories).map { it.visibility }

    @Test
    fun mt5StaleTradingTokenShowsItsStubWhoseReloadBringsTheCategories() {
        val binding = mt5Stub("mobile.trade.stub.mt5.trade_token_title", server.refusedTradingTokens)
        server.refusedTradingTokens.clear()
        binding.tvTradeStubButton.performClick()
        waitFor { binding.shown() == listOf(View.GONE, View.VISIBLE, View.VISIBLE) && binding.rvListOfInstrumentCategories.rows().size == 3 }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE) to 3, binding.shown() to binding.rvListOfInstrumentCategories.rows().size)
    }

    @Test
    fun noCategoriesFromTheServerShowTheMt5Stub() {
        mt5Stub("mobile.trade.stub.mt5.no_categories_title", MarketsStandIn.of(server).noFolders)
    }

    @Test
    fun aWalletShowsNoInstruments_mt4ShowsItsStubThatOpensChooseAccountType() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isArmenotechAvailable" to true))
        val (nav, tab) = openTab(mutableListOf())
        val binding = FragmentTradeBinding.bind(tab.requireView())
        fun select(account: com.elredex.domain.model.account.Account) =
            runBlocking { koin.get<GlobalAccountObserver>().emit(AccountObserverModel.OnAccountUpdated(account)) }
        val hidden = listOf(View.GONE, View.GONE, View.GONE)
        val mt4Title = koin.get<LabelHelper>().getLabel("mobile.trade.stub.mt4.title")
        fun content() = listOf(binding.ivSearchButton, binding.rvListOfInstrumentCategories, binding.viewPagerOfInstrumentsByCategories).map { it.visibility }

        select(testAccount(id = "5001", isWallet = true))
        waitFor { binding.tvTradeStubTitle.text.isEmpty() }
        assertEquals(View.GONE to hidden, binding.llTradeStubContainer.visibility to content())

        select(testAccount(id = "4001").copy(platform = "mt4"))
        waitFor { binding.tvTradeStubTitle.text.toString() == mt4Title }
        assertEquals(mt4Title, binding.tvTradeStubTitle.text.toString())
        assertEquals(View.VISIBLE to hidden, binding.llTradeStubContainer.visibility to content())
        binding.tvTradeStubButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseAccountTypeFragment }
        assertEquals(R.id.chooseAccountTypeFragment, nav.currentDestination?.id)
    }
}

/** Every destination of the graph here: a container for the tab (the main page and the screens it opens are other parts). */
class TabContainer : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        FrameLayout(inflater.context).apply { id = R.id.flContainer }
}
