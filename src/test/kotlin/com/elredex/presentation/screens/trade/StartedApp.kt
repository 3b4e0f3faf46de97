package com.elredex.presentation.screens.trade

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.binding.FragmentMainPageBinding
import app.binding.FrameTextBinding
import com.elredex.databinding.FragmentTradeBinding
import databinding.ItemOfTradeInstrumentBinding
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.socket.SocketRepositoryApi
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.main.ui.MainPageFragment
import com.elredex.presentation.screens.profilesettings.setOnline
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import stubserver.openAllWeek
import java.io.File

/**
 * The app as a launcher starts it (manifest, Application, Koin as DiGraph.start leaves it, MainActivity
 * and its nav graph) against the server stand-in and its trading stream: a trader registered on the
 * stand-in and signed in as the sign-in screens leave it, then on the main page. [beforeSignIn] sets
 * the server's state for that trader first (e.g. a refused trading token).
 */
internal class StartedApp(val server: StubServer, beforeSignIn: (StubServer.Account) -> Unit = {}) {
    val koin = GlobalContext.get()
    val controller = run {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        setOnline(true)
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
    }
    val activity: MainActivity get() = controller.get()
    val nav: NavController = Navigation.findNavController(activity, R.id.navHostFragment)
    val account: StubServer.Account

    init {
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        server.openAllWeek()
        val token = runBlocking { koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = "trader@example.com", password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken }
        account = server.accounts.values.single()
        beforeSignIn(account)
        koin.get<DefaultPreference>().saveAccessToken(token)
        runBlocking { koin.get<UserRepositoryContract>().updateUserData() }
        nav.navigate(R.id.action_global_fragment_main_page)
        waitFor { mainPage()?.view != null }
    }

    fun mainPage() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<MainPageFragment>().singleOrNull()

    /** The screen the nav graph shows now. */
    fun screen(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Selects a tab of the main page's bottom bar (0 account, 1 trade, 2 markets) and gives the page shown. */
    fun tab(index: Int, tag: String): Fragment {
        val page = mainPage()!!
        FragmentMainPageBinding.bind(page.requireView()).bottomNavigationView.selectedItemId = index
        waitFor { page.childFragmentManager.primaryNavigationFragment?.tag == tag && page.childFragmentManager.primaryNavigationFragment?.view != null }
        return page.childFragmentManager.primaryNavigationFragment!!
    }

    /** Selects the trade tab: the tab and its views. */
    fun trade(): Pair<Fragment, FragmentTradeBinding> = tab(1, "TRADE_SCREEN_TAG").let { it to FragmentTradeBinding.bind(it.requireView()) }

    /** The rows of the instrument folder the trade [tab] shows. */
    fun shownInstruments(tab: Fragment, binding: FragmentTradeBinding): List<ItemOfTradeInstrumentBinding> {
        layout()
        val pager = binding.viewPagerOfInstrumentsByCategories
        val slide = tab.childFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(pager.currentItem)}")!!
        return slide.requireView().findViewById<RecyclerView>(R.id.list)!!.rows().map { ItemOfTradeInstrumentBinding.bind(it) }
    }

    /**
     * Chooses the trading terminal in the profile settings, as a user does from the main page: its menu, the menu's
     * settings, the trading terminal row and [row] of its choices (R.id.llTradingViewItemContainer or
     * R.id.llMt5TerminalItemContainer, which trades in the app); then back to the main page.
     */
    fun chooseTerminal(row: Int) {
        val toolbar = FragmentMainPageBinding.bind(mainPage()!!.requireView()).toolbar.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitFor { nav.currentDestination?.id == R.id.profileMenuFragment && screen().view != null }
        screen().requireView().findViewById<View>(R.id.ivSettingsBlack)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.profileSettingsFragment && screen().view?.findViewById<View>(R.id.tvTradingTerminal)?.isShown == true }
        screen().requireView().findViewById<View>(R.id.tvTradingTerminal)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.changeTradingTerminalFragment && screen().view != null }
        val check = if (row == R.id.llMt5TerminalItemContainer) R.id.ivMt5TerminalCheck else R.id.ivTradingViewCheck
        screen().requireView().findViewById<View>(row)!!.performClick()
        waitFor { screen().requireView().findViewById<View>(check)!!.visibility == View.VISIBLE }
        check(screen().requireView().findViewById<View>(check)!!.visibility == View.VISIBLE) { "terminal not chosen" }
        for (shown in listOf(R.id.changeTradingTerminalFragment, R.id.profileSettingsFragment, R.id.profileMenuFragment)) {
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { nav.currentDestination?.id != shown && screen().view != null }
        }
        waitFor { nav.currentDestination?.id == R.id.mainPageFragment && mainPage()?.view != null }
        check(nav.currentDestination?.id == R.id.mainPageFragment) { "not back on the main page" }
    }

    /** The events the app's Amplitude tracker was handed (it builds its client itself, so read from its field): name and properties. */
    fun amplitude(): List<Pair<String, Map<String, Any?>?>> = (analytics.AnalyticsTracker::class.java.getDeclaredField("amplitude").apply { isAccessible = true }
        .get(koin.get<analytics.AnalyticsTracker>()) as com.amplitude.android.Amplitude).tracked.map { it.eventType to it.eventProperties }

    fun close() {
        runCatching { controller.pause().stop().destroy() }
        koin.get<SocketRepositoryApi>().disconnect(); TradingSocketStandIn.of(server).stop(); server.stop()
    }

    /** Lays the window out at a phone's size. */
    fun layout() {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Writes what the window shows to target/[name].png. */
    fun png(name: String) {
        layout()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Runs the main looper until [check] holds, for up to [seconds] of wall time. */
internal fun waitFor(seconds: Long = 20, check: () -> Boolean) {
    val until = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); if (runCatching(check).getOrDefault(false)) return; Thread.sleep(10) }
}

internal fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}

/** The trade tab's folder titles, as shown. */
internal fun FragmentTradeBinding.folders(): List<TextView> = rvListOfInstrumentCategories.rows().map { FrameTextBinding.bind(it).titleText }

/** The views of [root] with text that are shown, for a failure's message. */
internal fun shownTexts(root: View): List<String> = when {
    root.visibility != View.VISIBLE -> emptyList()
    root is android.widget.TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
    root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
    else -> emptyList()
}
