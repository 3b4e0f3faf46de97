package com.elredex.presentation.screens.account

import android.view.View
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * "Close all" from the account info sheet of an MT5 account: the buy positions chosen are closed on the stand-in, the sell stays,
 * and the toast says how many of the group closed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClosingAllPositionsDialogTest {

    @Test
    fun buyPositionsAreClosed_theSellStays() = AccountApp("close-all@example.com", mapOf("isCloseAllPositionsEnabled" to true)).use { app ->
        listOf(0 to 0.1, 1 to 0.2, 0 to 0.3).forEachIndexed { i, (type, volume) ->
            app.send(i + 1L, TransactionRequest.OpenPositionRequest(type, null, volume, null, null))
            app.waitFor { app.orders().size == i + 1 }
        }
        app.tab()!!.requireView().findViewById<View>(R.id.ivAccountInfo)!!.performClick()
        // the sheet hears the positions with the stream's next account state (Remote Config's accountUpdateInterval, 15 s)
        app.waitFor(25) { app.find(AccountInfoDialogFragment::class.java)?.view?.text(R.id.tvPositionsCounter) == "3" }
        app.find(AccountInfoDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvPositionsButton)!!.performClick()
        app.waitFor { app.find(ClosingAllPositionsDialogFragment::class.java)?.view?.text(R.id.tvAllOpenItemCounter) == "3" }
        val view = app.find(ClosingAllPositionsDialogFragment::class.java)!!.requireView()
        assertEquals(listOf("3", "2", "1"), listOf(R.id.tvAllOpenItemCounter, R.id.tvAllBuyItemCounter, R.id.tvAllSellItemCounter).map { view.text(it) })
        app.picture("closing-all-dialog", app.find(ClosingAllPositionsDialogFragment::class.java)!!.requireDialog().window!!.decorView)

        view.findViewById<View>(R.id.llAllBuyItem)!!.performClick()
        idle()
        // the chosen row is marked, the others not
        fun mark(row: Int) = (view.findViewById<View>(row)!!.background.current as android.graphics.drawable.GradientDrawable).color?.defaultColor
        assertNotEquals(mark(R.id.llAllOpenItem), mark(R.id.llAllBuyItem))
        view.findViewById<View>(R.id.tvConfirm)!!.performClick()
        app.waitFor { app.orders().size == 1 }
        assertEquals(listOf(1 to 0.2), app.orders().map { it.type to it.volume })
        // the toast counts the closed positions of the group once each
        app.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "2 of 2 positions closed" }
    }
}
