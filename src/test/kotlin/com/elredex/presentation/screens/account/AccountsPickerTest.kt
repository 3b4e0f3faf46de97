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
 * before a tap; an archived account is unarchived on the server with the app's own defaults (only a notice with the flag off),
 * and comes back among the Real rows; "New" opens the creation page, whose demo button opens the account type screen and whose
 * real button leads to a Standard account's fixed rate.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountsPickerTest {

    private fun AccountApp.picker() = find(AccountsDialogFragment::class.java)

    /** "New", when the whole of it is on screen at the sheet's end (the sheet is 45% of the window with one or two live accounts). */
    private fun AccountApp.new(): View? = picker()?.view?.findViewById<View>(R.id.clCreateNewAccountContainer)
        ?.takeIf { it.onScreen() && android.graphics.Rect().also { r -> it.getGlobalVisibleRect(r) }.height() == it.height }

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
    fun rowsHideTheirUnarchiveButton_archivedAccountUnarchivedWithTheDefaults_newOpensCreation() = AccountApp("picker@example.com").use { app ->
        val archived = StubServer.Account("arc-1", app.account.userId, "3000789", false, "500", 500.0, "USD", archived = true)
        val kept = StubServer.Account("arc-2", app.account.userId, "3000790", false, "500", 500.0, "USD", archived = true)
        listOf(archived, kept).forEach { app.server.accounts[it.id] = it }
        app.server.accounts["live-1"] = StubServer.Account("live-1", app.account.userId, "2000456", false, "500", 300.0, "USD")
        app.tab()!!.requireView().findViewById<View>(R.id.llAccountNumberAndIcon)!!.performClick()
        app.waitFor { app.picker()?.view != null }
        val picker = app.picker()!!.requireView()
        picker.findViewById<View>(R.id.clTabOneContainer)!!.performClick()
        app.waitFor { app.rows().singleOrNull()?.text(R.id.tvAccountNumber) == "#2000456" }
        app.waitFor(seen = { picker.tree() }) { app.new() != null } // one live account

        picker.findViewById<View>(R.id.clTabTwoContainer)!!.performClick()
        app.waitFor(seen = { picker.tree() }) { app.rows().singleOrNull()?.findViewById<View>(R.id.ivCheck)?.isShown == true } // the chosen account, marked
        val demo = app.rows().single()
        assertEquals("#${app.account.number}", demo.text(R.id.tvAccountNumber))
        assertTrue(demo.coversItsButton())
        app.picture("accounts-picker", app.picker()!!.requireDialog().window!!.decorView)

        picker.findViewById<View>(R.id.clTabThreeContainer)!!.performClick()
        fun archivedRow(number: String) = app.rows().firstOrNull { it.text(R.id.tvAccountNumber) == number }
        app.waitFor { app.rows().size == 2 && archivedRow("#3000789") != null }
        val row = archivedRow("#3000789")!!
        assertTrue(row.coversItsButton())
        assertFalse(row.findViewById<View>(R.id.tvAccountArchivingStateLabel)!!.isShown)

        // with the app's own defaults, the confirm restores the account on the server
        row.findViewById<View>(R.id.tvArchivingAccountButton)!!.performClick()
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitFor { !archived.archived }

        // with the flag off, the tap only says the feature is unavailable (a second later: the button takes one tap a second)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isAccountUnarchiveEnabled" to false))
        app.waitFor { app.rows().singleOrNull()?.text(R.id.tvAccountNumber) == "#3000790" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        app.rows().single().findViewById<View>(R.id.tvArchivingAccountButton)!!.performClick()
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(kept.archived)

        // the restored (live) account comes back among the Real rows
        picker.findViewById<View>(R.id.clTabOneContainer)!!.performClick()
        app.waitFor(seen = { app.rows().map { it.text(R.id.tvAccountNumber) } }) {
            app.rows().map { it.text(R.id.tvAccountNumber) }.toSet() == setOf("#2000456", "#3000789") && app.rows().all { it.onScreen() } }
        app.picture("accounts-picker-restored", app.picker()!!.requireDialog().window!!.decorView)

        // "New": the creation page, then the demo account's type screen
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        app.waitFor(seen = { picker.tree() }) { app.new() != null } // two live accounts
        app.new()!!.performClick()
        app.waitFor { picker.all(View::class.java).any { it.id == R.id.btnCreateDemoAccount && it.onScreen() && (it as android.widget.TextView).text.toString() == "Create demo account" } }
        app.picture("accounts-picker-new", app.picker()!!.requireDialog().window!!.decorView)
        picker.all(View::class.java).first { it.id == R.id.btnCreateDemoAccount && it.onScreen() }.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.chooseAccountTypeFragment }
    }

    /** New → Real → Standard: the form's fixed rate ("No") opens its page, whose rows give the rate and its currency; the tapped one comes back. */
    @Test
    fun aRealStandardAccountTakesAFixedRateFromItsPage() = AccountApp("fixed@example.com").use { app ->
        app.tab()!!.requireView().findViewById<View>(R.id.llAccountNumberAndIcon)!!.performClick()
        app.waitFor { app.picker()?.view != null }
        app.waitFor { app.new() != null } // no live account: 65%
        app.new()!!.performClick()
        fun shown(root: View?, id: Int, text: String? = null) = root?.all(View::class.java)?.firstOrNull {
            it.id == id && it.onScreen() && it.width > 0 && (text == null || (it as android.widget.TextView).text.toString() == text) }
        fun screen() = app.controller.get().window.decorView
        fun View.row() = generateSequence(this) { it.parent as? View }.first { it.parent is RecyclerView }
        app.waitFor { shown(app.picker()?.view, R.id.btnCreateRealAccount) != null }
        shown(app.picker()!!.view, R.id.btnCreateRealAccount)!!.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.chooseAccountTypeFragment && shown(screen(), R.id.tvAccountType, "Standard") != null }
        shown(screen(), R.id.tvAccountType, "Standard")!!.row().performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.createAccountMainFragment && shown(screen(), R.id.tvFixedRate, "No") != null }
        shown(screen(), R.id.tvFixedRate)!!.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.fixedRateFragment && shown(screen(), R.id.tvText, "1USD:100000IDR") != null }
        assertEquals(listOf("No", "1USD:100000IDR"), screen().findViewById<RecyclerView>(R.id.rvListOfFixedRate)!!.rows().map { it.text(R.id.tvText) })
        shown(screen(), R.id.tvText, "1USD:100000IDR")!!.row().performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.createAccountMainFragment && shown(screen(), R.id.tvFixedRate, "1USD:100000IDR") != null }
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
            app.waitFor(seen = { app.picker()!!.requireView().tree() }) { app.new() != null }
            app.new()!!.performClick()
            app.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Your country is not eligible for CFD trading" }
            app.picture("accounts-picker-refused", app.picker()!!.requireDialog().window!!.decorView)
            assertEquals(R.id.mainPageFragment, app.nav.currentDestination?.id)
        }
    }
}
