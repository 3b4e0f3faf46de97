package com.elredex.presentation.screens.account

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elredex.presentation.screens.profilesettings.setOnline
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The account tab's card: the signed-in trader's account, its balance following the trading stand-in's account state, and
 * pull to refresh offline saying the network is down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTabMiddlewareTest {

    @Test
    fun cardShowsTheAccount_balanceFollowsTheSocket_refreshOfflineSaysSo() = AccountApp("card@example.com").use { app ->
        val tab = app.tab()!!.requireView()
        assertEquals("#${app.account.number}", tab.text(R.id.tvAccountNumber))
        app.waitFor { tab.text(R.id.tvAccountBalance).startsWith("10\u00A0000.00") }
        app.picture("account-tab")

        app.account.balance += 250.0
        app.waitFor { tab.text(R.id.tvAccountBalance).startsWith("10\u00A0250.00") }

        setOnline(false)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        tab.all(SwipeRefreshLayout::class.java).firstNotNullOf { listener.get(it) as SwipeRefreshLayout.OnRefreshListener? }.onRefresh()
        app.waitFor { ShadowToast.getTextOfLatestToast() == app.labels.getLabel("mobile.error.network") }
    }
}
