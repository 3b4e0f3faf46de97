package com.elredex.presentation.screens.account

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The accounts picker from the account card: each row's unarchive button stays behind the row and no unarchiving note shows
 * before a tap; an archived account is unarchived on the server when the flag allows, only a notice when it doesn't, and comes
 * back among the Real rows; "New"
 * opens the creation page, whose demo button opens the account type screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountsPickerTest {

    private fun AccountApp.picker() = find(AccountsDialogFragment::class.java)

    /** The rows the picker's shown page lists. */
    private fun AccountApp.rows(): List<View> = picker()?.let { picker ->
        val page = picker.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerOfAccounts)?.currentItem
        picker.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(R.id.rvListOfAccounts)?.rows()
    }.orEmpty()

    private fun View.coversItsButton() = findViewById<View>(R.id.clItemsContentContainer)!!.let { front ->
        val button = findViewById<View>(R.id.tvArchivingAccountButton)!!
        front.left <= button.left && front.right >= button.right && front.top <= button.top && front.bottom >= button.bottom
    }

    @Test
    fun rowsHideTheirUnarchiveButton_archivedAccountUnarchivedWhenEnabled_newOpensCreation() = AccountApp("picker@example.com",
        mapOf("isAccountUnarchiveEnabled" to true)).use { app ->
        val archived = StubServer.Account("arc-1", app.account.userId, "3000789", false, "500", 500.0, "USD", archived = true)
        app.server.accounts[archived.id] = archived
        app.server.accounts["live-1"] = StubServer.Account("live-1", app.account.userId, "2000456", false, "500", 300.0, "USD")
        app.tab()!!.requireView().findViewById<View>(R.id.llAccountNumberAndIcon)!!.performClick()
        app.waitFor { app.picker()?.view != null }
        val picker = app.picker()!!.requireView()
        picker.findViewById<View>(R.id.clTabOneContainer)!!.performClick()
        app.waitFor { app.rows().singleOrNull()?.text(R.id.tvAccountNumber) == "#2000456" }

        picker.findViewById<View>(R.id.clTabTwoContainer)!!.performClick()
        app.waitFor { app.rows().singleOrNull()?.findViewById<View>(R.id.ivCheck)?.isShown == true } // the chosen account, marked
        val demo = app.rows().single()
        assertEquals("#${app.account.number}", demo.text(R.id.tvAccountNumber))
        assertTrue(demo.coversItsButton())
        app.picture("accounts-picker", app.picker()!!.requireDialog().window!!.decorView)

        picker.findViewById<View>(R.id.clTabThreeContainer)!!.performClick()
        app.waitFor { app.rows().singleOrNull()?.text(R.id.tvAccountNumber) == "#3000789" }
        val row = app.rows().single()
        assertTrue(row.coversItsButton())
        assertFalse(row.findViewById<View>(R.id.tvAccountArchivingStateLabel)!!.isShown)

        // with the flag off, the tap only says the feature is unavailable
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isAccountUnarchiveEnabled" to false))
        row.findViewById<View>(R.id.tvArchivingAccountButton)!!.performClick()
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(archived.archived)

        // with it on, the confirm restores the account on the server (a second later: the button takes one tap a second)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isAccountUnarchiveEnabled" to true))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        row.findViewById<View>(R.id.tvArchivingAccountButton)!!.performClick()
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitFor { !archived.archived }
        // the restored (live) account comes back among the Real rows
        picker.findViewById<View>(R.id.clTabOneContainer)!!.performClick()
        app.waitFor(seen = { app.rows().map { it.text(R.id.tvAccountNumber) } }) {
            app.rows().map { it.text(R.id.tvAccountNumber) }.toSet() == setOf("#2000456", "#3000789") }
        app.picture("accounts-picker-restored", app.picker()!!.requireDialog().window!!.decorView)

        // "New": the creation page, then the demo account's type screen
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        picker.findViewById<View>(R.id.clCreateNewAccountContainer)!!.performClick()
        app.waitFor { picker.all(View::class.java).any { it.id == R.id.btnCreateDemoAccount && it.onScreen() } }
        app.picture("accounts-picker-new", app.picker()!!.requireDialog().window!!.decorView)
        picker.all(View::class.java).first { it.id == R.id.btnCreateDemoAccount && it.onScreen() }.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.chooseAccountTypeFragment }
    }

    /** A partner whose only live account is an IB account (non-tradable on the server) may not open a new account: the picker says so. */
    @Test
    fun creationIsRefusedForANonTradablePartner() {
        lateinit var ib: StubServer.Account
        // the partner account is opened before the app first reads the user: one opened later is seen only by a later fetch
        AccountApp("partner-ib@example.com", before = { ib = it.openPartnerAccount("partner-ib@example.com") }).use { app ->
            app.tab()!!.requireView().findViewById<View>(R.id.llAccountNumberAndIcon)!!.performClick()
            // the picker opens on the selected account's tab; the live page lays out its rows once it is shown
            app.waitFor { app.picker()?.view != null }
            app.picker()!!.requireView().findViewById<View>(R.id.clTabOneContainer)!!.performClick()
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            app.waitFor { app.rows().singleOrNull()?.let { it.onScreen() && it.text(R.id.tvAccountNumber) == "#${ib.number}" } == true }
            app.picker()!!.requireView().findViewById<View>(R.id.clCreateNewAccountContainer)!!.performClick()
            app.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.labels.getLabel("mobile.cfd_not_allowed_stub.toast_message") }
            app.picture("accounts-picker-refused", app.picker()!!.requireDialog().window!!.decorView)
            assertEquals(R.id.mainPageFragment, app.nav.currentDestination?.id)
        }
    }
}
