package com.elredex.presentation.screens.account

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.profilesettings.setOnline
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The account tab's card: the signed-in trader's account, its balance following the trading stand-in's account state, and
 * pull to refresh offline saying the network is down; online, the pull's spinner stops once the account is reloaded.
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

    @Test
    fun pullOnline_theSpinnerStopsWithinSeconds_alsoWhenTheReloadFails() = AccountApp("pull@example.com").use { app ->
        val refresh = app.tab()!!.requireView().all(SwipeRefreshLayout::class.java).first()
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // a finger pulls the positions' pages (the open page's stub) down from their top
        val list = refresh.findViewById<View>(R.id.viewPagerOfPositions)!!.also { assertTrue(refresh.rootView.tree(), it.onScreen()) }
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        fun pull() {
            val x = at[0] + list.width / 2f; val y = at[1] + 10f; val t = SystemClock.uptimeMillis()
            fun touch(action: Int, dy: Float, dt: Long) = MotionEvent.obtain(t, t + dt, action, x, y + dy, 0).run { list.rootView.dispatchTouchEvent(this); recycle() }
            touch(MotionEvent.ACTION_DOWN, 0f, 0); for (i in 1..15) touch(MotionEvent.ACTION_MOVE, i * 30f, i * 16L); touch(MotionEvent.ACTION_UP, 450f, 260)
            app.waitFor { refresh.isRefreshing }
            // the spinner's animation, whose end calls the layout's listener, runs on drawn frames (none here): called as it does
            (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            app.waitFor(5) { !refresh.isRefreshing }
        }
        pull()
        app.picture("account-tab-pulled")
        app.server.refusedTradingTokens += app.account.id // the reload fails on the trading token
        pull()
    }

    /** A reload that fails on the trading token hides the positions' tabs; the positions update that follows keeps them hidden. */
    @Test
    fun tabsStayHiddenAfterTheTradingTokenFailed() = AccountApp("token@example.com").use { app ->
        val tabs = app.tab()!!.binding!!.tabScroll
        app.waitFor { tabs.isShown }
        app.server.refusedTradingTokens += app.account.id
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        app.tab()!!.requireView().all(SwipeRefreshLayout::class.java).firstNotNullOf { listener.get(it) as SwipeRefreshLayout.OnRefreshListener? }.onRefresh()
        app.waitFor { !tabs.isShown }
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        // the positions update reaches the tabs (the hidden open tab's counter) and leaves them hidden
        app.waitFor { app.tab()!!.binding!!.timeText.text.toString() == "1" || tabs.isShown }
        assertFalse(tabs.isShown)
    }
}
