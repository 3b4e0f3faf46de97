package com.elredex.presentation.screens.account

import android.view.View
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.TradingSocketStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSheetsTest {

    /**
     * The "More" sheet of the demo account offers the settings only; a live account chosen in the accounts picker gets the
     * internal transfer too.
     */
    @Test
    fun moreSheetOffersInternalTransferForTheLiveAccountChosenInThePicker() = AccountApp("sheets@example.com").use { app ->
        fun more(): List<String> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // past More's double-tap guard
            app.tab()!!.requireView().findViewById<View>(R.id.flMore)!!.performClick()
            app.waitFor { app.find(AccountMoreDialogFragment::class.java)?.view != null }
            val sheet = app.find(AccountMoreDialogFragment::class.java)!!
            val rows = listOf(R.id.tvAccountSettings, R.id.tvInternalTransfer).map { sheet.requireView().findViewById<View>(it)!! }.filter { it.isShown }
            assertTrue(sheet.requireView().tree(), rows.all(::fingerRow))
            val shown = rows.map { (it as android.widget.TextView).text.toString() }
            sheet.dismiss()
            app.waitFor { app.find(AccountMoreDialogFragment::class.java) == null }
            return shown
        }
        assertEquals(listOf(app.labels.getLabel("mobile.accounts_more_dialog.account_settings")), more())

        // a live account of the trader, chosen in the picker
        val live = StubServer.Account("live-1", app.account.userId, "2000456", false, "500", 300.0, "USD")
        app.server.accounts[live.id] = live
        app.tab()!!.requireView().findViewById<View>(R.id.llAccountNumberAndIcon)!!.performClick()
        app.waitFor { app.find(AccountsDialogFragment::class.java)?.view != null }
        fun realRows() = app.find(AccountsDialogFragment::class.java)?.childFragmentManager?.findFragmentByTag("f0")?.view
            ?.findViewById<RecyclerView>(R.id.rvListOfAccounts)?.rows().orEmpty()
        app.waitFor { realRows().any { it.text(R.id.tvAccountNumber) == "#2000456" } }
        realRows().first { it.text(R.id.tvAccountNumber) == "#2000456" }.findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        app.waitFor { app.tab()!!.requireView().text(R.id.tvAccountNumber) == "#2000456" }
        assertEquals(listOf("account_settings", "internal_transfer").map { app.labels.getLabel("mobile.accounts_more_dialog.$it") }, more())

        app.picture("account-more-sheet-live")
        // its internal transfer row, tapped, opens the transfer (or the verification it needs first)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // past the double-tap guard
        app.tab()!!.requireView().findViewById<View>(R.id.flMore)!!.performClick()
        app.waitFor { app.find(AccountMoreDialogFragment::class.java)?.view?.findViewById<View>(R.id.tvInternalTransfer)?.isShown == true }
        app.picture("account-more-sheet-rows", app.find(AccountMoreDialogFragment::class.java)!!.requireDialog().window!!.decorView)
        app.find(AccountMoreDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvInternalTransfer)!!.performClick()
        app.waitFor(seen = { app.nav.currentDestination?.label }) { app.nav.currentDestination?.id in setOf(R.id.spaFragment, R.id.verificationStubScreenFragment) }
    }

    /** A EURUSD position opened, then its market closed on the server (week emptied, stream reopened); gives its tab's rows once shown. */
    private fun AccountApp.positionOnClosedMarket(): () -> List<View> {
        send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        waitFor { orders().size == 1 }
        server.tradingHours["EURUSD"] = java.time.DayOfWeek.values().associateWith { emptyList() }
        TradingSocketStandIn.of(server).dropConnections()
        val rows = { tab()!!.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)?.rows().orEmpty() }
        waitFor { rows().size == 1 }
        return rows
    }

    /** A sheet's row a finger can tap: on screen, 48dp high, across the sheet with its words 16dp off the edge. */
    private fun fingerRow(row: View) = row.onScreen() && row.height >= 48 * row.resources.displayMetrics.density &&
        row.width == (row.parent as View).width && row.paddingStart > 0

    /**
     * The transfer chooser of the account tab, for a trader whose wallet (live, moving money both ways) is the account shown and
     * who has filled in the personal info the server asks before money moves: the internal transfer chosen opens the transfer page
     * for the wallet, and the chooser closes.
     */
    @Test
    fun transferChooserReturnsTheChosenTransferAndCloses() {
        val server = StubServer().apply { start() }
        val app = StartedApp(server) { demo ->
            server.user("trader@example.com").personalInfoFilled = true
            server.accounts["wallet-1"] = StubServer.Account("wallet-1", demo.userId, "3000789", false, "1", 800.0, "USD", kind = "wallet")
        }
        try {
            val tab = app.tab(0, "ACCOUNT_SCREEN_TAG") as AccountFragment
            waitFor { tab.requireView().text(R.id.tvAccountNumber) == "#3000789" }
            tab.requireView().findViewById<View>(R.id.flTransfer)!!.performClick()
            fun sheet() = app.mainPage()!!.childFragmentManager.fragments.filterIsInstance<AccountTransferDialogFragment>().firstOrNull()
            waitFor { sheet()?.view != null }
            val shown = sheet()!!
            assertEquals(listOf("Internal transfer", "External transfer"), listOf(R.id.tvInternalTransfer, R.id.tvExternalTransfer).map { shown.requireView().text(it) })
            assertTrue(shown.requireView().tree(), listOf(R.id.tvInternalTransfer, R.id.tvExternalTransfer).all { fingerRow(shown.requireView().findViewById(it)!!) })
            shown.requireView().findViewById<View>(R.id.tvInternalTransfer)!!.performClick()
            waitFor { app.nav.currentDestination?.id == R.id.spaFragment }
            val spa = app.nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!
            assertEquals(SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT to "wallet-1", spa.endpoint to spa.params?.accountId)
            assertFalse(shown.isAdded)
        } finally { app.close() }
    }

    /**
     * The market closed on a position the trader holds: EURUSD's session ends on the server (its week emptied, its stream
     * reopened, so the app loads the sessions again). On the server's time from the API's answers, the position's dialog
     * offers no close, and closing it from its row gets the market-closed dialog instead of the close confirm; OK closes it.
     */
    @Test
    fun marketClosedDialogShowsItsTextsAndClosesOnOk() = AccountApp("closed@example.com").use { app ->
        val rows = app.positionOnClosedMarket()
        rows().single().findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        fun window() = app.find(OpenPositionDialogFragment::class.java)?.dialog
        app.waitFor { window()?.findViewById<View>(R.id.llNonMarketTimeRoot)?.isShown == true }
        assertFalse(window()!!.findViewById<View>(R.id.tvClosePosition)!!.isShown)
        app.picture("open-position-dialog-market-closed", window()!!.window!!.decorView)
        app.find(OpenPositionDialogFragment::class.java)!!.dismiss()
        app.waitFor { app.find(OpenPositionDialogFragment::class.java) == null }

        rows().single().swipeOpen().performClick()
        fun dialog() = app.find(NonMarketTimeDialogFragment::class.java)
        app.waitFor { dialog()?.view != null }
        val view = dialog()!!.requireView()
        assertEquals(listOf(app.labels.getLabel("mobile.account.non_market_time_title"), "OK"), listOf(view.text(R.id.tvTitle), view.text(R.id.tvOk)))
        assertTrue(app.find(CloseOpenPositionDialogFragment::class.java) == null)
        view.findViewById<View>(R.id.tvOk)!!.performClick()
        app.waitFor { dialog() == null }
        assertEquals(1, app.orders().size)
    }

    /**
     * The market closed on a position, its row's close tapped and the app paused at once (another window focused) before the
     * market-closed dialog comes: the dialog lands on the paused screen, which is then rotated; it closes with the screen's
     * stop and is not rebuilt without its texts.
     */
    @Test
    fun marketClosedDialogLandingOnThePausedScreen_rotated_isNotRebuilt() = AccountApp("paused-closed@example.com").use { app ->
        val rows = app.positionOnClosedMarket()
        rows().single().swipeOpen().performClick()
        assertTrue(app.find(NonMarketTimeDialogFragment::class.java) == null)
        app.controller.pause()
        app.waitFor { app.find(NonMarketTimeDialogFragment::class.java)?.dialog?.isShowing == true } // shown over the paused screen
        app.controller.recreate()
        app.waitFor { app.tab()?.view?.text(R.id.tvAccountNumber)?.isNotEmpty() == true }
        assertTrue(app.shown().toString(), app.find(NonMarketTimeDialogFragment::class.java) == null)
    }

    /**
     * A close the trading server refuses: EURUSD's session ends on the server while the close confirm is open (the app
     * still holds the open week it loaded); the confirmed close is refused as the market is closed, the app says so, and
     * the position stays.
     */
    @Test
    fun closeSentWhileTheMarketIsClosedIsRefusedAndShown() = AccountApp("refused@example.com").use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        app.waitFor { app.orders().size == 1 }
        fun rows() = app.tab()!!.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)?.rows().orEmpty()
        app.waitFor { rows().size == 1 }
        rows().single().swipeOpen().performClick()
        app.waitFor { app.find(CloseOpenPositionDialogFragment::class.java)?.view != null }
        app.waitFor { app.find(CloseOpenPositionDialogFragment::class.java)!!.requireView().text(R.id.tvPriceValue).isNotEmpty() }
        app.server.tradingHours["EURUSD"] = java.time.DayOfWeek.values().associateWith { emptyList() }
        app.find(CloseOpenPositionDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Market is closed" }
        app.picture("close-refused-market-closed")
        assertEquals(1, app.orders().size)
    }
}
