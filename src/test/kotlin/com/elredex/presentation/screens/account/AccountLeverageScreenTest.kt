package com.elredex.presentation.screens.account

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountleverage.ui.AccountLeverageFragment
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The leverage screen from account settings, for a trader whose personal information is filled in, with a position open:
 * the server's leverages with the account's marked, lowering it asks first and then saves it on the server, raising it saves at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountLeverageScreenTest {

    @Test
    fun leverageListMarksTheCurrentOneWarnsBeforeLoweringAndSavesTheChoice() =
        AccountApp("leverage@example.com") { it.user("leverage@example.com").personalInfoFilled = true }.use { app ->
        app.send(1, TransactionRequest.OpenPositionRequest(0, null, 0.1, null, null))
        app.waitFor { app.orders().size == 1 }

        app.tab()!!.requireView().findViewById<View>(R.id.flMore)!!.performClick()
        app.waitFor { app.find(AccountMoreDialogFragment::class.java)?.view != null }
        app.find(AccountMoreDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvAccountSettings)!!.performClick()
        app.waitFor { app.find(AccountSettingsFragment::class.java)?.view?.text(R.id.tvAccountNumberValue)?.isNotEmpty() == true }

        fun rows(): List<View> {
            // the leverage row: on screen, a finger's height across the page
            val row = app.find(AccountSettingsFragment::class.java)!!.requireView().findViewById<View>(R.id.tvAccountLeverage)!!
            assertTrue(row.rootView.tree(), row.onScreen() && row.height >= 48 * row.resources.displayMetrics.density && row.width >= row.rootView.width / 2)
            row.performClick()
            app.waitFor(seen = { app.nav.currentDestination?.label }) {
                app.find(AccountLeverageFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rows()?.size == 4 }
            return app.find(AccountLeverageFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.rows()
        }
        var list = rows()
        assertEquals(listOf("1:100", "1:200", "1:500", "1:1000"), list.map { it.text(R.id.tvText) })
        assertEquals(listOf(false, false, true, false), list.map { it.findViewById<View>(R.id.ivCheck)!!.isShown })
        app.picture("account-leverage")

        // lowering it with a position open asks first; saved on the server once applied
        list[0].performClick()
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("500", app.account.leverage)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitFor { app.account.leverage == "100" }
        app.waitFor { app.nav.currentDestination?.id == R.id.accountSettingsFragment }

        // raising it is saved at once
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        list = rows()
        list[3].performClick()
        app.waitFor { app.account.leverage == "1000" }
    }
}
