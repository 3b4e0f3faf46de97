package com.elredex.presentation.screens.trade.search

import app.binding.FragmentTradeSearchBinding
import app.preferences.DefaultPreference
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.folders
import com.elredex.presentation.screens.trade.rows
import com.elredex.presentation.screens.trade.search.ui.TradeSearchFragment
import com.elredex.presentation.screens.trade.waitFor
import android.os.SystemClock
import android.view.MotionEvent
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import databinding.ItemOfTradeInstrumentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.account.swipeOpen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * Trade search from the trade tab's search button (drawn with a size), from the app's start signed in on the stand-ins: fewer than two
 * characters show every instrument of the account (without its day change), more match name or description ignoring case (or none); a favourite is
 * saved; a row closed by hand stays closed; a tap opens the instrument's trade detail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TradeSearchScreenTest {
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    @After fun stop() { app?.close() ?: server.stop() }

    @Test
    fun filtersByNameIgnoringCase_savesAFavourite_andATapOpensTradeDetail() {
        val app = StartedApp(server).also { app = it }
        val (_, tab) = app.trade()
        waitFor { tab.folders().size == 3 }
        assertTrue("search button drawn with a size", tab.ivSearchButton.onScreen() && tab.ivAccountsIcon.onScreen())
        tab.ivSearchButton.performClick()
        waitFor { app.screen() is TradeSearchFragment && app.screen().view != null }
        val binding = FragmentTradeSearchBinding.bind(app.screen().requireView())
        fun shown() = binding.rvTradeInstruments.rows().map { ItemOfTradeInstrumentBinding.bind(it) }
        fun names() = shown().map { it.tvInstrumentName.text.toString() }
        waitFor { names().size == 3 }
        app.png("trade-search")
        assertEquals(listOf("BTCUSD", "EURUSD", "GBPUSD"), names().sorted())
        assertTrue("search rows show no day change", shown().none { it.tvInstrumentDailyChange.isShown })

        for ((typed, found) in listOf("Eu" to listOf("EURUSD"), "gbp" to listOf("GBPUSD"), "xau" to emptyList(), "b" to listOf("BTCUSD", "EURUSD", "GBPUSD"))) {
            binding.etTradeSearch.setText(typed)
            waitFor { names().sorted() == found }
            assertEquals(typed, found, names().sorted())
        }

        // the favourite lies behind the row: a finger swipes the row to uncover it
        shown().single { it.tvInstrumentName.text.toString() == "GBPUSD" }.root.swipeOpen().performClick()
        waitFor { app.koin.get<DefaultPreference>().getFavoriteInstruments() == "GBPUSD" }
        assertEquals("GBPUSD", app.koin.get<DefaultPreference>().getFavoriteInstruments())

        // a row opened, then dragged closed by a finger, stays closed when the list binds it again
        fun eur() = shown().single { it.tvInstrumentName.text.toString() == "EURUSD" }.root
        eur().swipeOpen(); eur().swipeClosed()
        binding.etTradeSearch.setText("xau"); waitFor { names().isEmpty() }
        binding.etTradeSearch.setText("b"); waitFor { names().size == 3 }
        assertFalse(eur().isOpened)

        shown().single { it.tvInstrumentName.text.toString() == "EURUSD" }.clItemsContentContainer.performClick()
        waitFor { app.screen() is TradeDetailFragment && app.screen().view != null }
        assertEquals(TradeDetailFragment::class.java, app.screen().javaClass)
    }
}

/** Drags an open row's front back to the right with a finger, as a user closes it. */
private fun SwipeToActionLayout.swipeClosed() {
    requestLayout(); repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    val at = IntArray(2).also { getLocationInWindow(it) }; val x = at[0] + width / 3f; val y = at[1] + height / 2f; val t = SystemClock.uptimeMillis()
    fun touch(action: Int, dx: Float, dt: Long) = MotionEvent.obtain(t, t + dt, action, x + dx, y, 0).run { rootView.dispatchTouchEvent(this); recycle() }
    touch(MotionEvent.ACTION_DOWN, 0f, 0); for (i in 1..10) touch(MotionEvent.ACTION_MOVE, i * 20f, i * 16L); touch(MotionEvent.ACTION_UP, 200f, 180)
    waitFor { getChildAt(childCount - 1).left == 0 }
}
