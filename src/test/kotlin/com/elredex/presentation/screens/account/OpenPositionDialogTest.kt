package com.elredex.presentation.screens.account

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogNews
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogNews.UpdateTradeValue
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogViewModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A buy sent through the app, opened from its row on the open tab: take profit and stop loss (scrolled to, above the pinned buttons)
 * are checked against its price, sent to the stand-in as one change, and the dialog's close button closes the position after its confirm.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenPositionDialogTest {

    @Test
    fun takeProfitAndStopLossCheckedThenSent_closeAfterConfirm() = AccountApp("open@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        app.waitFor { app.orders().size == 1 }
        val price = app.orders().single().price
        val tab = app.tab()!!
        fun rows() = tab.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)?.rows().orEmpty()
        app.waitFor { rows().size == 1 }
        rows().single().findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        app.waitFor { app.find(OpenPositionDialogFragment::class.java)?.dialog?.findViewById<View>(R.id.etTakeProfitValue) != null }
        val window = app.find(OpenPositionDialogFragment::class.java)!!.requireDialog()
        fun text(id: Int) = window.findViewById<android.widget.TextView>(id)!!.text.toString()
        val confirm = window.findViewById<View>(R.id.clConfirmButtonContainer)!!
        // typed once the dialog shows its position, as a user sees it
        app.waitFor { text(R.id.tvOpenTimeValue).isNotEmpty() && text(R.id.tvSwapValue).isNotEmpty() }

        // a buy's take profit lies above its price
        window.findViewById<EditText>(R.id.etTakeProfitValue)!!.setText("%.5f".format(java.util.Locale.US, price - 0.01))
        // the dialog's checks run off the main thread: wait until the refusal shows
        app.waitFor(seconds = 5) { text(R.id.tvTakeProfitErrorMessage).isNotEmpty() }
        assertFalse(confirm.isEnabled)
        window.findViewById<EditText>(R.id.etTakeProfitValue)!!.setText("%.5f".format(java.util.Locale.US, price + 0.01))
        // the take profit's clear button pushes the stop loss down: scrolled to, it shows whole above the pinned buttons
        app.waitFor { window.findViewById<View>(R.id.tvTakeProfitClearButton)!!.onScreen() }
        window.findViewById<EditText>(R.id.etStopLossValue)!!.scrolledIntoView(app, window.findViewById<View>(R.id.etTakeProfitValue)!!.height, window.findViewById(R.id.llRoot)!!).setText("%.5f".format(java.util.Locale.US, price - 0.01))
        app.waitFor(seconds = 5) { text(R.id.tvTakeProfitErrorMessage).isEmpty() && confirm.isEnabled }
        assertEquals("", text(R.id.tvTakeProfitErrorMessage))
        assertEquals("", text(R.id.tvStopLossErrorMessage))
        assertTrue(confirm.isEnabled)
        app.waitFor { confirm.onScreen() }
        app.picture("open-position-dialog", window.window!!.decorView)
        confirm.performClick()
        app.waitFor { app.orders().single().tp != null && app.orders().single().sl != null }
        assertEquals(price + 0.01, app.orders().single().tp!!, 1e-5)
        assertEquals(price - 0.01, app.orders().single().sl!!, 1e-5)

        app.waitFor { app.find(OpenPositionDialogFragment::class.java)?.dialog?.findViewById<View>(R.id.tvClosePosition)?.isShown == true }
        app.find(OpenPositionDialogFragment::class.java)!!.requireDialog().findViewById<View>(R.id.tvClosePosition)!!.performClick()
        app.waitFor { app.find(CloseOpenPositionDialogFragment::class.java)?.view != null }
        app.waitFor { app.find(CloseOpenPositionDialogFragment::class.java)!!.requireView().text(R.id.tvPriceValue).isNotEmpty() }
        app.find(CloseOpenPositionDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        app.waitFor { app.orders().isEmpty() }
    }

    /**
     * The row tapped and the app paused at once (another window focused) before the sheet comes: the sheet lands on the
     * paused screen, which is then rotated; the sheet closes with the screen's stop and is not rebuilt without its position.
     */
    @Test
    fun sheetLandingOnThePausedScreen_rotated_isNotRebuilt() = AccountApp("paused@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        app.waitFor { app.orders().size == 1 }
        fun rows() = app.tab()!!.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)?.rows().orEmpty()
        app.waitFor { rows().size == 1 }
        rows().single().findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        assertEquals(null, app.find(OpenPositionDialogFragment::class.java))
        app.controller.pause()
        app.waitFor { app.find(OpenPositionDialogFragment::class.java)?.containerForSnackbar != null } // shown over the paused screen
        app.controller.recreate()
        app.waitFor { app.tab()?.view?.text(R.id.tvAccountNumber)?.isNotEmpty() == true }
        assertEquals(null, app.find(OpenPositionDialogFragment::class.java))
    }

    /**
     * Instruments that reach the dialog's own store only after its opening (as on a loaded phone): its levels, drawn first with
     * the fallback two digits and reported back by their fields, are drawn again with the instrument's five, and Close shows.
     */
    @Test
    fun instrumentsAfterOpening_levelsDrawnAgainWithTheirDigits() = AccountApp("late@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, 1.01234, 1.19876))
        app.waitFor { app.orders().size == 1 }
        val order = app.orders().single()
        val dialog = GlobalContext.get().get<OpenPositionDialogViewModel>()
        val news = mutableListOf<OpenPositionDialogNews>()
        val scope = CoroutineScope(Dispatchers.Main.immediate).apply { launch { dialog.newsFlow.collect { news += it } } }
        dialog.obtainAction(OpenPositionDialogAction.OnScreenOpened(OpenPositionDialogDataModel(PositionsItemUiModel(positionId = order.ticket),
            order.ticket, "EURUSD", order.price, 0, "", "", 1.19876, 1.01234), false))
        app.waitFor { news.isNotEmpty() }
        val shown = news.single() as UpdateTradeValue
        assertEquals("1.19" to "1.01", shown.takeProfitValue to shown.stopLossValue)
        // the fields report back what they show, as the dialog's do
        dialog.obtainAction(OpenPositionDialogAction.OnTakeProfitTextChanged(shown.takeProfitValue.toDouble()))
        dialog.obtainAction(OpenPositionDialogAction.OnStopLossTextChanged(shown.stopLossValue.toDouble()))
        app.waitFor { dialog.stateFlow.value.needShowCancelConfirmButtons == true }

        dialog.obtainAction(OpenPositionDialogAction.OnInstrumentsUpdated(GlobalContext.get().get<InstrumentsGlobalObserver>().instrumentsUpdates.value!!.instrumentsList))
        app.waitFor(seconds = 5, seen = { news }) { (news.last() as? UpdateTradeValue)?.run { takeProfitValue == "1.19876" && stopLossValue == "1.01234" && takeProfitDigits == 5 } == true }
        assertEquals(false, dialog.stateFlow.value.needShowCancelConfirmButtons)
        scope.cancel()
    }
}

/**
 * Scrolls this field into view, as a user does, until it shows whole ([full] high, as the field of its kind above it) and clear
 * of [bar] (the buttons a dialog pins to its bottom).
 */
fun <T : View> T.scrolledIntoView(app: AccountApp, full: Int, bar: View): T = apply {
    val (field, buttons) = Rect() to Rect()
    app.waitFor(seconds = 5, seen = { rootView.tree() }) {
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        getGlobalVisibleRect(field) && field.height() == full && !(bar.getGlobalVisibleRect(buttons) && Rect.intersects(field, buttons))
    }
}
