package com.elredex.presentation.screens.trade.main

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.graphql.OpenAccountMutation
import app.preferences.DefaultPreference
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.swipeOpen
import com.elredex.presentation.screens.terminal.ui.TerminalFragment
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.databinding.FragmentTerminalBinding
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.folders
import com.elredex.presentation.screens.trade.rows
import com.elredex.presentation.screens.trade.shownTexts
import com.elredex.presentation.screens.trade.waitFor
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.MarketsStandIn
import stubserver.StubServer
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The main page's trade tab from the app's start, signed in on the stand-ins: a folder's instruments with live bids
 * and the day's change, a favourite saved and listed, a tap that opens trade detail, the MT5 web terminal once chosen
 * in the profile settings, and its folders and bids when first opened back from the profile settings; the MT5 stubs of a trading token
 * gone stale (its reload) and of no folders on the server for the account; a wallet and an MT4 account opened on the server and picked in the accounts picker.
 * (Folders, trade detail, the trading-off stub and a token refused at sign-in: TradingScreensTest; search: TradeSearchScreenTest.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradeTabTest {
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    @After fun stop() { app?.close() ?: server.stop() }

    private fun start(beforeSignIn: (StubServer.Account) -> Unit = {}) = StartedApp(server, beforeSignIn).also { app = it }

    @Test
    fun liveBidsAndDailyChange_aFavouriteListed_aTapOpensTradeDetail_theChosenMt5TerminalOpensFromTrade() {
        val app = start()
        val (tab, binding) = app.trade()
        fun page() = app.shownInstruments(tab, binding)
        waitFor { binding.folders().size == 3 }
        binding.folders()[2].performClick()
        waitFor { page().size == 2 && page().all { it.tvInstrumentPriceValue.text.isNotBlank() && it.tvInstrumentDailyChange.text.isNotBlank() } }
        val eurusd = page().first()
        assertEquals(listOf("EURUSD", "GBPUSD"), page().map { it.tvInstrumentName.text.toString() })
        // the socket's bid, against the stand-in's close of yesterday
        val bid = eurusd.tvInstrumentPriceValue.text.toString().toDouble()
        val close = MarketsStandIn.of(server).previousClose.getValue("EURUSD")
        val change = eurusd.tvInstrumentDailyChange.text.toString().removeSuffix("%").toDouble()
        assertTrue("$change% for $bid against $close", abs(change - (bid - close) / close * 100) < 0.011)

        eurusd.root.swipeOpen().performClick() // the favourite lies behind the row until a finger swipes it
        waitFor { app.koin.get<DefaultPreference>().getFavoriteInstruments() == "EURUSD" }
        binding.folders()[0].performClick()
        waitFor { page().map { it.tvInstrumentName.text.toString() } == listOf("EURUSD") }
        app.png("trade-tab-favourites")

        // with the app's default terminal and the one-symbol chart on, a tap opens the instrument's trade detail
        page().single().clItemsContentContainer.performClick()
        waitFor { app.screen() is TradeDetailFragment && app.screen().view != null }
        assertEquals(R.id.tradeDetailFragment, app.nav.currentDestination?.id)
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitFor { app.nav.currentDestination?.id == R.id.mainPageFragment && app.mainPage()?.view != null }
        // the MT5 terminal chosen in the profile settings: the account tab's Trade opens the MT5 web terminal on the account
        app.chooseTerminal(R.id.llMt5TerminalItemContainer)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
        app.tab(0, "ACCOUNT_SCREEN_TAG").requireView().findViewById<View>(R.id.flTrade)!!.performClick()
        waitFor { app.screen() is TerminalFragment }
        assertEquals(R.id.terminalFragment, app.nav.currentDestination?.id)
        // its page loads under a progress bar, which the finished page hides; close goes back to the main page
        val terminal = FragmentTerminalBinding.bind(app.screen().requireView())
        val url = shadowOf(terminal.wvContent).lastLoadedUrl
        assertTrue(url, url!!.isNotEmpty() && terminal.tvTitle.text.isNotEmpty() && terminal.pbLoader.visibility == View.VISIBLE)
        shadowOf(terminal.wvContent).webViewClient.onPageFinished(terminal.wvContent as WebView, url)
        waitFor { terminal.pbLoader.visibility == View.GONE }
        app.png("terminal")
        assertEquals(View.GONE, terminal.pbLoader.visibility)
        terminal.ivClose.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.mainPageFragment }
        assertEquals(R.id.mainPageFragment, app.nav.currentDestination?.id)
    }

    @Test
    fun aTabFirstOpenedAfterTheProfileSettings_whileTheAccountLoadsAgain_showsItsFoldersAndLivePrices() {
        val app = start()
        // the main page, back from the settings, asks for the account again; the tab opens before the server answers (its
        // answers wait while the test holds the stand-in)
        val (tab, binding) = synchronized(server) { app.chooseTerminal(R.id.llTradingViewItemContainer); app.trade() }
        waitFor { binding.folders().size == 3 }
        assertEquals(shownTexts(binding.root).toString(), 3, binding.folders().size)
        binding.folders()[2].performClick()
        waitFor { app.shownInstruments(tab, binding).let { rows -> rows.size == 2 && rows.all { it.tvInstrumentPriceValue.text.isNotBlank() } } }
        app.png("trade-tab-after-settings")
        assertEquals(shownTexts(binding.root).toString(), listOf("EURUSD", "GBPUSD"),
            app.shownInstruments(tab, binding).filter { it.tvInstrumentPriceValue.text.isNotBlank() }.map { it.tvInstrumentName.text.toString() })
    }

    @Test
    fun aTradingTokenGoneStaleShowsItsStub_whoseReloadBringsTheFoldersBack() {
        val app = start()
        waitFor { app.trade().second.folders().size == 3 }
        // the server refuses the account's next token: the tab, opened again, asks for one
        val accountTab = app.tab(0, "ACCOUNT_SCREEN_TAG")
        waitFor { accountTab.requireView().findViewById<TextView>(R.id.tvAccountNumber)!!.text.isNotEmpty() } // its own account fetch done
        server.refusedTradingTokens += app.account.id
        val (tab, binding) = app.trade()
        val title = app.koin.get<LabelHelper>().getLabel("mobile.trade.stub.mt5.trade_token_title")
        waitFor { binding.tvTradeStubTitle.text.toString() == title && binding.llTradeStubContainer.isShown }
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the refusal's account update reaches every observer
        assertEquals(listOf(title, app.koin.get<LabelHelper>().getLabel("mobile.trade.stub.mt5.trade_token_button")),
            listOf(binding.tvTradeStubTitle.text.toString(), binding.tvTradeStubButton.text.toString()))
        server.refusedTradingTokens.clear()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        binding.tvTradeStubButton.performClick()
        waitFor { binding.llTradeStubContainer.visibility == View.GONE && binding.folders().size == 3 }
        assertEquals(shownTexts(binding.root).toString(), View.GONE to 3, binding.llTradeStubContainer.visibility to binding.folders().size)
        app.dayChanges(tab, binding)
    }

    /** Forex's two rows, tapped to after a reload, each with its day change. */
    private fun StartedApp.dayChanges(tab: Fragment, binding: com.elredex.databinding.FragmentTradeBinding) {
        binding.folders()[2].performClick()
        waitFor { shownInstruments(tab, binding).let { r -> r.size == 2 && r.all { it.tvInstrumentDailyChange.text.isNotBlank() } } }
        assertEquals(shownTexts(binding.root).toString(), 2, shownInstruments(tab, binding).count { it.tvInstrumentDailyChange.text.isNotBlank() })
    }

    @Test
    fun aTradingTokenRefusedAtSignInShowsItsStub_whoseReloadBringsTheFoldersOnceTheServerIssuesOne() {
        val app = start { server.refusedTradingTokens += it.id }
        val (tab, binding) = app.trade()
        waitFor { binding.llTradeStubContainer.isShown && binding.tvTradeStubButton.text.isNotEmpty() }
        server.refusedTradingTokens.clear()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
        binding.tvTradeStubButton.performClick()
        waitFor(40) { binding.llTradeStubContainer.visibility == View.GONE && binding.folders().size == 3 }
        app.png("trade-tab-reloaded")
        assertEquals(shownTexts(binding.root).toString(), View.GONE to 3, binding.llTradeStubContainer.visibility to binding.folders().size)
        app.dayChanges(tab, binding)
    }

    @Test
    fun noFoldersFromTheServerShowTheMt5Stub() {
        val app = start { MarketsStandIn.of(server).noFolders += it.id }
        val (_, binding) = app.trade()
        val labels = app.koin.get<LabelHelper>()
        val title = labels.getLabel("mobile.trade.stub.mt5.no_categories_title")
        waitFor { binding.tvTradeStubTitle.text.toString() == title }
        assertEquals(title, binding.tvTradeStubTitle.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(binding.llTradeStubContainer, binding.rvListOfInstrumentCategories,
            binding.viewPagerOfInstrumentsByCategories).map { it.visibility })
    }

    /** The accounts picker, opened from the trade tab's account number. */
    private fun StartedApp.picker(): AccountsDialogFragment? {
        fun search(fm: FragmentManager): AccountsDialogFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? AccountsDialogFragment ?: search(it.childFragmentManager) }
        return search(activity.supportFragmentManager)?.takeIf { it.isAdded }
    }

    /** Picks the real account [number] in the accounts picker, as a user does from the trade tab's account number. */
    private fun StartedApp.pick(tab: Fragment, number: String) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the double-tap guard
        tab.requireView().findViewById<View>(R.id.tvAccountNumber)!!.performClick()
        fun rows(): List<View> = picker()?.let { picker ->
            val page = picker.view?.findViewById<ViewPager2>(R.id.viewPagerOfAccounts)?.currentItem
            picker.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(R.id.rvListOfAccounts)?.rows()
        }.orEmpty()
        fun row() = rows().firstOrNull { it.findViewById<TextView>(R.id.tvAccountNumber)?.text.toString() == "#$number" }
        waitFor { picker()?.view != null }
        picker()!!.requireView().findViewById<View>(R.id.clTabOneContainer)!!.performClick() // the real accounts
        waitFor { row() != null }
        assertTrue("${picker()?.view?.let(::shownTexts)}", row() != null)
        row()!!.findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        waitFor { picker() == null }
    }

    @Test
    fun aWalletShowsNoInstruments_anMt4AccountShowsItsStubThatOpensChooseAccountType() {
        val app = start()
        val (tab, binding) = app.trade()
        waitFor { binding.folders().size == 3 }
        // a real MT4 account opened on the server, as the create-account flow asks for one; the user's wallet comes with it
        runBlocking { app.koin.get<ApolloClient>().mutation(OpenAccountMutation(TradingPlatform.mt4, "standard4-usd-real", Optional.Absent, "500",
            Optional.Present("Trade-pass1!"), Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)).execute() }
        val wallet = server.accounts.values.single { it.wallet }
        val mt4 = server.accounts.values.single { it.platform == "mt4" }
        fun shown() = listOf(binding.llTradeStubContainer, binding.ivSearchButton, binding.rvListOfInstrumentCategories,
            binding.viewPagerOfInstrumentsByCategories).map { it.visibility }

        app.pick(tab, wallet.number)
        waitFor { binding.tvAccountNumber.text.contains(wallet.number) && shown() == listOf(View.GONE, View.GONE, View.GONE, View.GONE) }
        assertEquals(shownTexts(binding.root).toString(), listOf(View.GONE, View.GONE, View.GONE, View.GONE), shown())

        app.pick(tab, mt4.number)
        val title = app.koin.get<LabelHelper>().getLabel("mobile.trade.stub.mt4.title")
        waitFor { binding.tvTradeStubTitle.text.toString() == title }
        app.png("trade-tab-mt4")
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), shown())
        assertTrue(binding.tvAccountNumber.text.contains(mt4.number))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        binding.tvTradeStubButton.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.chooseAccountTypeFragment }
        assertEquals(R.id.chooseAccountTypeFragment, app.nav.currentDestination?.id)
    }
}
