package com.elredex.presentation.screens.account

import android.view.View
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexType
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import transactions.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState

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
            app.tab()!!.requireView().findViewById<View>(R.id.flMore)!!.performClick()
            app.waitFor { app.find(AccountMoreDialogFragment::class.java)?.view != null }
            val sheet = app.find(AccountMoreDialogFragment::class.java)!!
            val shown = listOf(R.id.tvAccountSettings, R.id.tvInternalTransfer).map { sheet.requireView().findViewById<View>(it)!! }
                .filter { it.isShown }.map { (it as android.widget.TextView).text.toString() }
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
    }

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
            shown.requireView().findViewById<View>(R.id.tvInternalTransfer)!!.performClick()
            waitFor { app.nav.currentDestination?.id == R.id.spaFragment }
            val spa = app.nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!
            assertEquals(SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT to "wallet-1", spa.endpoint to spa.params?.accountId)
            assertFalse(shown.isAdded)
        } finally { app.close() }
    }

    /**
     * The market-closed dialog of the account tab: EURUSD's market is closed all week when the app loads the account's
     * instruments; a position held there, asked to close, gets the dialog instead of the close confirm, and OK closes it.
     */
    @Test
    fun marketClosedDialogShowsItsTextsAndClosesOnOk() {
        val server = StubServer().apply { start() }
        server.tradingHours["EURUSD"] = java.time.DayOfWeek.values().associateWith { emptyList() }
        val app = StartedApp(server)
        try {
            val tab = app.tab(0, "ACCOUNT_SCREEN_TAG") as AccountFragment
            val socket = TradingSocketStandIn.of(server)
            waitFor { socket.subscriptions().contains("AccountState") }
            // a position the trader holds, sent by the app's own use case (the trading server takes it while the market is closed);
            // one sent while the stream reconnects is lost, so sent again once a new stream opened (any row will do)
            var streams = -1
            for (id in 1L..3L) if (socket.ordersOf(app.account.id).isEmpty() && socket.connections != streams) {
                streams = socket.connections
                runBlocking { app.koin.get<OpenTransactionsUseCase>().execute(listOf(TransactionDataModel(id, "EURUSD",
                    TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null), null, ToastDisplayingType.SHOW, BraroBexType.OPEN_POSITIONS,
                    TransactionState.IdleState, PositionClosingState.ClosingAllState, System.currentTimeMillis()))) }
                waitFor { socket.ordersOf(app.account.id).isNotEmpty() }
            }
            fun rows() = tab.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvPositionsList)?.rows().orEmpty()
            waitFor { rows().isNotEmpty() }
            rows().first().findViewById<View>(R.id.tvClosePositions)!!.performClick()
            fun dialog() = tab.childFragmentManager.fragments.filterIsInstance<NonMarketTimeDialogFragment>().firstOrNull()
            waitFor { dialog()?.view != null }
            val view = dialog()!!.requireView()
            assertEquals(listOf(app.koin.get<LabelHelper>().getLabel("mobile.account.non_market_time_title"), "OK"), listOf(view.text(R.id.tvTitle), view.text(R.id.tvOk)))
            assertTrue(tab.childFragmentManager.fragments.none { it is CloseOpenPositionDialogFragment })
            view.findViewById<View>(R.id.tvOk)!!.performClick()
            waitFor { dialog() == null }
            assertTrue(dialog() == null)
        } finally { app.close() }
    }
}
