package com.elredex.presentation.screens.account

import android.view.View
import app.preferences.DefaultPreference
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The account info sheet from the account card's info icon: the account's live figures from the trading stand-in, its
 * leverage as "1:N" and, polled every interval of the config, a leverage changed on the server; its deposit button hands
 * DEPOSIT to the main page, which asks an unverified trader to verify first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountInfoSheetTest {

    // The sheet polls the account (AccountInfoUpdateMiddleware) only where the app's isArmenotechAvailable is off: with it on
    // (the app's settings) an mt5 account is left to the trading stream, and the poll of the changed leverage is not made.
    @Test
    fun sheetShowsLiveFiguresAndLeverage_pollsTheChangedLeverage_depositGoesToTheHost() = AccountApp("info@example.com", mapOf("isArmenotechAvailable" to false)).use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        app.waitFor { app.orders().size == 1 }
        // the card's info button shows its picture on screen
        val info = app.tab()!!.requireView().findViewById<android.widget.ImageView>(R.id.ivAccountInfo)!!
        assertTrue(info.rootView.tree(), info.onScreen() && info.drawable != null)
        info.performClick()
        app.waitFor { app.find(AccountInfoDialogFragment::class.java)?.view != null }
        fun view() = app.find(AccountInfoDialogFragment::class.java)!!.requireView()
        app.waitFor { view().text(R.id.tvPositionsCounter) == "1" }
        app.waitFor { view().findViewById<View>(R.id.tvPositionsButton)!!.onScreen() }
        assertEquals("10000.00", view().text(R.id.tvBalanceValue).filter { it.isDigit() || it == '.' })
        val leverage = view().text(R.id.tvLeverageValue)
        assertEquals("1:500", leverage)
        app.picture("account-info-sheet", app.find(AccountInfoDialogFragment::class.java)!!.requireDialog().window!!.decorView)

        // the server's leverage changes; the sheet's next poll (the config's interval) shows it
        val interval = GlobalContext.get().get<DefaultPreference>().updateDelaySeconds()
        app.account.leverage = "200"
        val changedAt = System.currentTimeMillis()
        app.waitFor(interval + 10) { view().text(R.id.tvLeverageValue) == "1:200" }
        assertTrue(System.currentTimeMillis() - changedAt <= (interval + 10) * 1000)

        view().findViewById<View>(R.id.tvDeposit)?.performClick() ?: app.find(AccountInfoDialogFragment::class.java)!!.requireDialog().findViewById<View>(R.id.tvDeposit)!!.performClick()
        app.waitFor { app.find(AccountInfoDialogFragment::class.java) == null }
        app.waitFor { app.nav.currentDestination?.id == R.id.verificationStubScreenFragment }
    }
}
