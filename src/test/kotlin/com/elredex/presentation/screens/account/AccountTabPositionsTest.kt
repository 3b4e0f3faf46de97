package com.elredex.presentation.screens.account

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The account tab from the app's start, on a trader whose positions and orders the app itself sent to the trading stand-in:
 * the pending tab lists its order on first open, the swipe button deletes it after its confirm and the empty tab shows its
 * stub; the open tab's swipe closes a position (each row swiped by a finger to uncover its close); the closed tab's day header adds up its rows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTabPositionsTest {

    /** The pager's page [index] (0 open, 1 pending, 2 closed). */
    private fun AccountFragment.page(index: Int): View? = childFragmentManager.findFragmentByTag("f$index")?.view

    private fun AccountFragment.list(index: Int): RecyclerView? = page(index)?.findViewById(R.id.rvPositionsList)

    private fun AccountApp.rowsOf(index: Int): List<View> = tab()!!.list(index)?.let { list -> list.rows().also { idle() } }.orEmpty()

    @Test
    fun pendingTabListsTheOrderOnFirstOpen_theSwipeDeletesItAfterConfirm_thenItsStubShows_theOpenTabClosesAPosition() = AccountApp("tab@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(2, 1.0, 0.2, null, null), PositionsType.PENDING_ORDERS)
        app.waitFor { app.orders().size == 1 }
        val tab = app.tab()!!
        tab.requireView().findViewById<View>(R.id.flPositionsPendingContainer)!!.performClick()
        // the pending page, scrolled into view and laid out, lists the order (an off-screen page has no height for its rows)
        app.waitFor(seen = { tab.page(1)?.let { "${it.height} ${app.rowsOf(1).size}" } }) {
            tab.page(1)?.let { it.isShown && it.height > 0 } == true && app.rowsOf(1).size == 1 }
        val row = app.rowsOf(1).single()
        assertEquals("EURUSD", row.text(R.id.tvPositionName))
        app.picture("account-pending-tab")

        row.swipeOpen().performClick()
        app.waitFor { app.find(DeletePendingOrderDialogFragment::class.java)?.view != null }
        app.waitFor { app.find(DeletePendingOrderDialogFragment::class.java)!!.requireView().text(R.id.tvCurrentPriceValue).isNotEmpty() }
        app.find(DeletePendingOrderDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        app.waitFor { app.orders().isEmpty() }
        // the empty pending tab says so
        app.waitFor(seen = { tab.page(1)?.let { "${it.isShown} ${it.height} stub ${it.findViewById<View>(R.id.llPositionsStubRoot)?.visibility} rows ${app.rowsOf(1).size}" } }) {
            tab.page(1)!!.findViewById<View>(R.id.llPositionsStubRoot)!!.isShown }
        assertEquals(app.labels.getLabel("mobile.account.deals_stub.mt5.pending_title"), tab.page(1)!!.text(R.id.tvPositionsStubTitle))

        app.send(2, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        tab.requireView().findViewById<View>(R.id.flPositionsOpenContainer)!!.performClick()
        app.waitFor { tab.list(0)?.isShown == true && app.rowsOf(0).size == 1 } // the open page's list shown, not its stub
        app.rowsOf(0).single().swipeOpen().performClick()
        app.waitFor { app.find(CloseOpenPositionDialogFragment::class.java)?.view != null }
        app.waitFor { app.find(CloseOpenPositionDialogFragment::class.java)!!.requireView().text(R.id.tvPriceValue).isNotEmpty() }
        app.find(CloseOpenPositionDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        app.waitFor { app.orders().isEmpty() }
    }

    /** The stream's account state alone (no transaction of the app's) takes a pending order the market filled off the shown pending tab. */
    @Test
    fun pendingOrderFilledByTheMarketLeavesThePendingTab() = AccountApp("filled@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(2, 1.0, 0.2, null, null), PositionsType.PENDING_ORDERS)
        app.waitFor { app.orders().size == 1 }
        val tab = app.tab()!!
        tab.requireView().findViewById<View>(R.id.flPositionsPendingContainer)!!.performClick()
        app.waitFor { tab.page(1)?.let { it.isShown && it.height > 0 } == true && app.rowsOf(1).size == 1 }
        app.server.instruments["EURUSD"] = 0.99 // the buy limit at 1.0 fills
        app.waitFor { app.orders().singleOrNull()?.isPosition == true }
        app.waitFor(seen = { "rows ${app.rowsOf(1).size}" }) { tab.page(1)!!.findViewById<View>(R.id.llPositionsStubRoot)!!.isShown }
    }

    @Test
    fun closedTabDayHeaderAddsUpItsRows_aRowOpensItsDetails() = AccountApp("closed@example.com").use { app ->
        // three positions opened and closed through the app: today's deals
        for (ticket in 1L..3L) {
            app.send(ticket, TransactionRequest.OpenPositionRequest((ticket % 2).toInt(), null, 0.1 * ticket, null, null))
            app.waitFor { app.orders().size == 1 }
            app.server.instruments["EURUSD"] = app.server.instruments["EURUSD"]!! * 1.001
            app.send(app.orders().single().ticket, TransactionRequest.ClosePositionRequest(0.1 * ticket))
            app.waitFor { app.orders().isEmpty() }
        }
        val tab = app.tab()!!
        tab.requireView().findViewById<View>(R.id.flPositionsClosedContainer)!!.performClick()
        app.waitFor { app.rowsOf(2).size == 4 }
        val rows = app.rowsOf(2)
        fun amount(text: String) = text.filter { it.isDigit() || it == '.' || it == '-' }.toDouble()
        val header = rows.first()
        val deals = stubserver.TradingSocketStandIn.of(app.server).deals.filter { !it.entry }
        assertEquals(deals.sumOf { it.profit }, amount(header.text(R.id.secondaryText)), 0.005)
        assertTrue(deals.sumOf { it.profit } != 0.0)
        app.picture("account-closed-tab")

        rows[1].findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        app.waitFor { app.find(ClosedPositionDialogFragment::class.java)?.view != null }
        val details = app.find(ClosedPositionDialogFragment::class.java)!!.requireView()
        assertTrue(details.text(R.id.tvPositionNumber), details.text(R.id.tvPositionNumber) in deals.map { "#${it.positionId}" })
        assertEquals("EURUSD", details.text(R.id.positionName))
        assertTrue(details.text(R.id.tvOpenTimeValue).isNotEmpty() && details.text(R.id.tvCloseTimeValue).isNotEmpty())
        app.picture("closed-position-dialog", app.find(ClosedPositionDialogFragment::class.java)!!.requireDialog().window!!.decorView)
    }

    /** The open and pending rows show their prices with the instrument's digits (EURUSD: 5), as the dialogs do. */
    @Test
    fun openAndPendingRowsShowTheInstrumentsDigits() = AccountApp("digits@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(1, null, 0.04, null, null))
        app.send(2, TransactionRequest.OpenPositionRequest(2, 1.0, 0.2, 0.9, 1.2), PositionsType.PENDING_ORDERS)
        app.waitFor { app.orders().size == 2 }
        val tab = app.tab()!!
        val fiveDigits = Regex(".*\\d\\.\\d{5}")
        fun prices(row: View) = listOf(row.text(R.id.tvPositionVector), row.text(R.id.tvPositionPriceValue))
        app.waitFor(seen = { app.rowsOf(0).map(::prices) }) { app.rowsOf(0).singleOrNull()?.let { prices(it).all(fiveDigits::matches) } == true }
        assertTrue(prices(app.rowsOf(0).single()).toString(), prices(app.rowsOf(0).single())[0].endsWith(String.format(java.util.Locale.US, "%.5f", app.orders().first { it.type == 1 }.price)))
        app.picture("account-open-row-digits")
        tab.requireView().findViewById<View>(R.id.flPositionsPendingContainer)!!.performClick()
        app.waitFor(seen = { app.rowsOf(1).map(::prices) }) {
            tab.page(1)?.let { it.isShown && it.height > 0 } == true && app.rowsOf(1).singleOrNull()?.let { prices(it).all(fiveDigits::matches) } == true }
        assertTrue(prices(app.rowsOf(1).single())[0].endsWith("1.00000"))
        assertEquals(listOf("Buy limit 0.20 lot at 1.00000", "TP", "SL"), app.rowsOf(1).single().run { listOf(text(R.id.tvPositionVector), text(R.id.tvPositionTakeProfit), text(R.id.tvPositionStopLoss)) })
    }
}

/**
 * Swipes a row (a SwipeToActionLayout) left with a finger on the window laid out at its own size, as a user uncovers the
 * action behind it (a position's close, an instrument's favourite), and gives that action once it shows beside the moved row.
 */
fun View.swipeOpen(): View {
    val window = rootView
    requestLayout(); repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width - 20f; val y = at[1] + height / 2f; val t = SystemClock.uptimeMillis()
    fun touch(action: Int, dx: Float, dt: Long) = MotionEvent.obtain(t, t + dt, action, x - dx, y, 0).run { window.dispatchTouchEvent(this); recycle() }
    touch(MotionEvent.ACTION_DOWN, 0f, 0); for (i in 1..10) touch(MotionEvent.ACTION_MOVE, i * 20f, i * 16L); touch(MotionEvent.ACTION_UP, 200f, 180)
    val front = (this as ViewGroup).getChildAt(childCount - 1); val action = getChildAt(0)
    repeat(20) { if (front.right > action.left) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    assertTrue(window.tree(), front.right <= action.left && action.onScreen())
    return action
}
