package com.elredex.presentation.screens.main

import android.content.Intent
import android.net.Uri
import android.view.View
import app.auth.AuthApi
import app.domain.grace.AppUtils
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.authorization.login.ui.LoginFragment
import com.elredex.presentation.screens.main.ui.MainPageFragment
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragmentArgs
import com.elredex.presentation.screens.trade.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import java.util.concurrent.TimeUnit

/**
 * An openTrade link with the app's default terminal (an MT5 account) opens trade detail of its symbol. A link stored
 * while signed out is resolved after sign-in as after the PIN: by the main page once it opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradeLinkTest {
    private val server = StubServer().apply { start() }
    private lateinit var activity: ActivityController<MainActivity>

    @After fun stop() { runCatching { activity.pause().stop().destroy() }; TradingSocketStandIn.of(server).stop(); server.stop() }

    private fun screen() = activity.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    private fun link(symbol: String) = Intent(Intent.ACTION_VIEW, Uri.parse("com.stopwatch.ex.rev://openTrade?symbolName=$symbol"))

    /** The symbol of the trade detail shown, once it is shown. */
    private fun detailSymbol(): String? {
        waitFor { (screen() as? TradeDetailFragment)?.view != null }
        return (screen() as? TradeDetailFragment)?.let { TradeDetailFragmentArgs.fromBundle(it.requireArguments()).tradeDetailArgument.instrumentSymbol }
    }

    @Test
    fun theLinkOpensItsSymbolsTradeDetail_onAColdStartAfterThePin_andInTheRunningApp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        setOnline(true)
        runBlocking { // a user who signed up and set the PIN 2468 on this device earlier
            val auth = GlobalContext.get().get<AuthApi>()
            auth.register(RegistrationModel("ann@example.com", "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device"))
            auth.createUserPinCode("2468", AppUtils.getAndroidId(RuntimeEnvironment.getApplication()))
        }
        activity = Robolectric.buildActivity(MainActivity::class.java, link("EURUSD")).setup()
        waitFor { (screen() as? LoginFragment)?.view != null }
        for (digit in "2468") {
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS) // past the single-click guard
            val key = screen()!!.requireView().findViewById<View>(activity.get().resources.getIdentifier("btn$digit", "id", activity.get().packageName))!!
            assertTrue(key.onScreen() && key.width > 0)
            key.performClick()
        }
        assertEquals("EURUSD", detailSymbol())

        // the app running on the main page: the link comes as a new intent
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor { (screen() as? MainPageFragment)?.view != null }
        activity.newIntent(link("GBPUSD"))
        assertEquals("GBPUSD", detailSymbol())
    }
}
