/*
 * Starts MainActivity and gets a session from the StubServer by running RegistrationTraderMutation
 * through the app's Apollo client. It saves the access token, refreshes the user data and opens
 * the main page, the way the sign-in flow would end. The single test then checks, in order: the
 * default tab and its title, the tracked opening event, the trading socket's subscriptions across
 * stop, start, network loss and recovery, tab switching and the toolbar button that opens the
 * profile menu.
 */
package com.elredex.presentation.screens.main

import android.content.Intent
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.binding.FragmentMainPageBinding
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.main.ui.MainPageFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.stopwatch.ex.rev.R
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import com.elredex.presentation.screens.profilesettings.setOnline

/** The main page as the app opens it after sign-in: its tabs, the way to the profile menu, its opening tracked with the app's language, its trading socket's subscriptions. */
@RunWith(RobolectricTestRunner::class)
class MainPageScreenTest {
    private val server = StubServer().apply { start() }

    /**
     * Stops the socket tied to this server before stopping the server itself.
     */
    @After fun stop() { TradingSocketStandIn.of(server).stop(); server.stop() }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 20 seconds, idling 100 ms of the main looper's clock and sleeping 20 ms
        // of real time per round. It returns quietly on timeout, and the assertion that follows
        // reports the failure.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun afterSignInTheMainPageShowsTheAccountTab_theTabsSwitch_theMenuOpensTheProfileMenu_andTheSocketSubscribesWhileItIsStarted() {
        // Set before the activity is built, so the app starts with this base URL and with socket
        // trading on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl, "isSocketTradingAvailable" to true))
        setOnline(true)
        val koin = GlobalContext.get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val nav: NavController = Navigation.findNavController(controller.get(), R.id.navHostFragment)
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        // signed in on the stand-in (its session and user, as the sign-in screens leave them), then the flow's last step
        val token = runBlocking { koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = "s@example.com", password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken }
        // The order is token, then user data, then navigation, so updateUserData and the main page
        // both run with the saved session.
        koin.get<DefaultPreference>().saveAccessToken(token)
        runBlocking { koin.get<UserRepositoryContract>().updateUserData() }
        nav.navigate(R.id.action_global_fragment_main_page)
        waitFor { nav.currentDestination?.id == R.id.mainPageFragment }

        // Looks among the nav host's children for the main page fragment; singleOrNull gives null
        // while it is absent.
        fun mainPage() = controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<MainPageFragment>().singleOrNull()
        waitFor { mainPage()?.view != null }
        val page = mainPage()!!
        val view = FragmentMainPageBinding.bind(page.requireView())
        val labels = koin.get<LabelHelper>()
        // The tag of the tab fragment the page currently shows.
        fun shownTab() = page.childFragmentManager.primaryNavigationFragment?.tag
        // Waits for both the tab and its toolbar title, since they can settle at different times.
        waitFor { shownTab() != null && view.toolbar.titleText.text.isNotEmpty() }
        assertEquals("ACCOUNT_SCREEN_TAG" to labels.getLabel("mobile.account.toolbar_title"), shownTab() to view.toolbar.titleText.text.toString())
        // Three items in the bottom bar, matching the three tabs checked below.
        assertEquals(3, view.bottomNavigationView.menu.size())
        // its opening is tracked with the app's language
        val tracked = MixpanelAPI.getInstance(controller.get(), "YOUR_MIXPANEL_TOKEN").tracked
        // The properties of the last "Open accounts screen" event must be exactly the app
        // language, en.
        assertEquals(mapOf("app_language" to "en"), tracked.last { it.first == "Open accounts screen" }.second)

        // the account's stream is subscribed while the page is started: dropped on its stop and on network loss, back after
        val socket = TradingSocketStandIn.of(server)
        // All three streams must be subscribed whenever the page is started and online.
        val subscribed = setOf("AccountState", "Orders", "Positions")
        waitFor { socket.subscriptions().containsAll(subscribed) }
        assertTrue(socket.subscriptions().toString(), socket.subscriptions().containsAll(subscribed))
        // Pausing and stopping the activity must drop every subscription.
        controller.pause().stop()
        waitFor { socket.subscriptions().isEmpty() }
        assertEquals(emptySet<String>(), socket.subscriptions())
        controller.start().resume()
        waitFor { socket.subscriptions().containsAll(subscribed) }
        assertTrue(socket.subscriptions().toString(), socket.subscriptions().containsAll(subscribed))
        // Calls MainActivity's network callbacks directly to simulate losing and regaining the
        // connection.
        controller.get().onLostNetwork()
        waitFor { socket.subscriptions().isEmpty() }
        assertEquals(emptySet<String>(), socket.subscriptions())
        controller.get().onAvailableNetwork()
        waitFor { socket.subscriptions().containsAll(subscribed) }
        assertTrue(socket.subscriptions().toString(), socket.subscriptions().containsAll(subscribed))

        // selectedItemId takes a menu item id; the test expects ids 1 and 2 to open the trade and
        // markets tabs.
        view.bottomNavigationView.selectedItemId = 1
        waitFor { shownTab() == "TRADE_SCREEN_TAG" }
        assertEquals("TRADE_SCREEN_TAG" to labels.getLabel("mobile.trade.toolbar_title"), shownTab() to view.toolbar.titleText.text.toString())
        view.bottomNavigationView.selectedItemId = 2
        waitFor { shownTab() == "MARKETS_SCREEN_TAG" }
        // Only the title is compared here; the tag was already awaited on the line above.
        assertEquals(labels.getLabel("mobile.markets.toolbar_title"), view.toolbar.titleText.text.toString())

        (0 until view.toolbar.toolbar.childCount).map { view.toolbar.toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single().performClick()
        waitFor { nav.currentDestination?.id == R.id.profileMenuFragment }
        // The button leads to the profile menu destination.
        assertEquals(R.id.profileMenuFragment, nav.currentDestination?.id)
    }
}
