package com.elredex.presentation.screens.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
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
     * The transfer chooser, shown as the main page shows it for a verified trader (the stand-in's traders are not verified,
     * so the page sends them to verification first): a choice is returned and the sheet closes.
     */
    @Test
    fun transferChooserReturnsTheChosenTransferAndCloses() = withScreenHost(emptyList()) { activity ->
        val chosen = mutableListOf<AccountTransferType>()
        val sheet = AccountTransferDialogFragment.newInstance { chosen += it }
        sheet.show(activity.supportFragmentManager, "transfer")
        idle()
        assertEquals(listOf("Internal transfer", "External transfer"), listOf(R.id.tvInternalTransfer, R.id.tvExternalTransfer).map { sheet.requireView().text(it) })
        sheet.requireView().findViewById<View>(R.id.tvInternalTransfer)!!.performClick()
        idle()
        assertEquals(listOf(AccountTransferType.INTERNAL_TRANSFER), chosen)
        assertFalse(sheet.isAdded)
    }

    /** The market-closed dialog (the stand-in's instruments trade all day, so it is shown here as its callers show it). */
    @Test
    fun marketClosedDialogShowsItsTextsAndClosesOnOk() = withScreenHost(emptyList()) { activity ->
        val dialog = NonMarketTimeDialogFragment.newInstance(title = "Market is closed", button = "OK")
        dialog.show(activity.supportFragmentManager, "market-closed")
        idle()
        assertEquals("Market is closed", dialog.requireView().text(R.id.tvTitle))
        val ok = dialog.requireView().findViewById<View>(R.id.tvOk)!!
        assertEquals("OK", (ok as android.widget.TextView).text.toString())
        assertTrue(dialog.isAdded)
        ok.performClick()
        idle()
        assertFalse(dialog.isAdded)
    }
}
