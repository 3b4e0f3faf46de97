package com.elredex.presentation.screens.account

import android.view.View
import android.widget.EditText
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A buy limit at 1.0 sent through the app, opened from its pending row: the dialog shows its order price, the arrows move it,
 * take profit and stop loss are checked against it (the stop loss scrolled to, above the pinned buttons), the change is sent
 * to the stand-in, and the dialog's delete removes the order after its confirm.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingOrderDialogStoreTest {

    @Test
    fun orderPriceShownAndMoved_takeProfitAndStopLossCheckedAgainstIt_changeSent_deleteAfterConfirm() = AccountApp("pending@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(2, 1.0, 0.2, null, null), PositionsType.PENDING_ORDERS)
        val window = openDialog(app)
        fun text(id: Int) = window.findViewById<android.widget.TextView>(id)!!.text.toString()
        val confirm = window.findViewById<View>(R.id.clConfirmButtonContainer)!!
        app.waitFor { text(R.id.tvOrderPriceValue).isNotEmpty() }
        assertEquals("1.00000", text(R.id.tvOrderPriceValue))

        // the arrows move the order price by one point, and back
        window.findViewById<View>(R.id.ivOrderPriceValueUpProfit)!!.performClick()
        idle()
        assertEquals(0.00001, Math.abs(text(R.id.tvOrderPriceValue).toDouble() - 1.0), 1e-9)
        window.findViewById<View>(R.id.ivOrderPriceValueDownProfit)!!.performClick()
        idle()
        assertEquals("1.00000", text(R.id.tvOrderPriceValue))

        // a buy limit's take profit lies above its price, its stop loss below
        window.findViewById<EditText>(R.id.etTakeProfitValue)!!.setText("0.90")
        idle()
        assertTrue(text(R.id.tvTakeProfitErrorMessage).isNotEmpty())
        assertFalse(confirm.isEnabled)
        window.findViewById<View>(R.id.tvTakeProfitClearButton)!!.performClick()
        // a valid take profit shows its clear button, which pushes the stop loss down: scrolled to, it shows whole above the pinned buttons
        window.findViewById<EditText>(R.id.etTakeProfitValue)!!.setText("1.10")
        app.waitFor { window.findViewById<View>(R.id.tvTakeProfitClearButton)!!.onScreen() }
        window.findViewById<EditText>(R.id.etStopLossValue)!!.scrolledIntoView(app, window.findViewById<View>(R.id.etTakeProfitValue)!!.height, window.findViewById(R.id.llRoot)!!).setText("0.95")
        idle()
        assertEquals("", text(R.id.tvTakeProfitErrorMessage))
        assertEquals("", text(R.id.tvStopLossErrorMessage))
        assertTrue(confirm.isEnabled)
        app.waitFor { confirm.onScreen() }
        app.picture("account-pending-dialog", window.window!!.decorView)
        confirm.performClick()
        app.waitFor { app.orders().single().let { it.sl == 0.95 && it.tp == 1.10 } }
        assertEquals(1.0, app.orders().single().price, 1e-9)

        // delete, from the dialog, after its confirm
        app.waitFor { app.find(PendingOrderDialogFragment::class.java)?.dialog?.findViewById<View>(R.id.tvClosePosition)?.isShown == true }
        app.find(PendingOrderDialogFragment::class.java)!!.requireDialog().findViewById<View>(R.id.tvClosePosition)!!.performClick()
        app.waitFor { app.find(DeletePendingOrderDialogFragment::class.java)?.view != null }
        app.waitFor { app.find(DeletePendingOrderDialogFragment::class.java)!!.requireView().text(R.id.tvCurrentPriceValue).isNotEmpty() }
        app.find(DeletePendingOrderDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        app.waitFor { app.orders().isEmpty() }
    }

    @Test
    fun arrowsMoveOrderPriceTakeProfitAndAnEmptyStopLossByOneStep() = AccountApp("arrows@example.com").use { app ->
        // a buy limit at 1.06001, below the market: in doubles 1.06001 − 0.00001 shows as 1.05999 (rounded down), two steps
        app.send(1, TransactionRequest.OpenPositionRequest(2, 1.06001, 0.2, null, 1.1), PositionsType.PENDING_ORDERS)
        val window = openDialog(app)
        fun text(id: Int) = window.findViewById<android.widget.TextView>(id)!!.text.toString()
        fun tap(id: Int) = window.findViewById<View>(id)!!.also { v -> app.waitFor { v.onScreen() && v.width > 0 } }.performClick().also { idle() }
        app.waitFor { text(R.id.tvOrderPriceValue) == "1.06001" && text(R.id.etTakeProfitValue) == "1.10000" }
        tap(R.id.ivOrderPriceValueDownProfit)
        assertEquals("1.06000", text(R.id.tvOrderPriceValue))
        tap(R.id.ivOrderPriceValueUpProfit)
        assertEquals("1.06001", text(R.id.tvOrderPriceValue))
        tap(R.id.ivTakeProfitValueUpProfit)
        assertEquals("1.10001", text(R.id.etTakeProfitValue))
        // the empty stop loss's first down tap: one step below the order's price
        window.findViewById<EditText>(R.id.etStopLossValue)!!.scrolledIntoView(app, window.findViewById<View>(R.id.etTakeProfitValue)!!.height, window.findViewById(R.id.llRoot)!!)
        tap(R.id.ivStopLossValueDownProfit)
        assertEquals("1.06000", text(R.id.etStopLossValue))
    }

    /** The pending tab's one row, tapped once the order is on the server, opens the dialog: its window. */
    private fun openDialog(app: AccountApp): android.app.Dialog {
        app.waitFor { app.orders().size == 1 }
        val tab = app.tab()!!
        tab.requireView().findViewById<View>(R.id.flPositionsPendingContainer)!!.performClick()
        fun rows() = tab.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)?.rows().orEmpty()
        app.waitFor { rows().size == 1 }
        rows().single().findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        app.waitFor { app.find(PendingOrderDialogFragment::class.java)?.dialog?.findViewById<View>(R.id.tvOrderPriceValue) != null }
        return app.find(PendingOrderDialogFragment::class.java)!!.requireDialog()
    }
}
