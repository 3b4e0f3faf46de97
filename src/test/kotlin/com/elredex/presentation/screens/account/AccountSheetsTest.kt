package com.elredex.presentation.screens.account

import android.widget.TextView
import com.elredex.presentation.di.module.AccountTransferDialogStoreModuleBlock
import com.elredex.presentation.di.module.AccountTransferDialogViewModuleBlock
import com.elredex.presentation.di.module.NonMarketTimeDialogStoreModule
import com.elredex.presentation.di.module.NonMarketTimeDialogViewModelModule
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountSheetsTest {

    private val context = RuntimeEnvironment.getApplication()

    private val modules = listOf(
        labelsModule(context),
        module {
            AccountTransferDialogStoreModuleBlock(this)
            AccountTransferDialogViewModuleBlock(this)
            NonMarketTimeDialogStoreModule(this)
            NonMarketTimeDialogViewModelModule(this)
        }
    )

    @Test
    fun transferChooserReturnsTheChosenTransferAndCloses() = withScreenHost(modules) { activity ->
        val chosen = mutableListOf<AccountTransferType>()
        val sheet = AccountTransferDialogFragment.newInstance { chosen += it }
        sheet.show(activity.supportFragmentManager, "transfer")
        idle()

        val internal = sheet.requireView().findViewById<TextView>(R.id.tvInternalTransfer)!!
        val external = sheet.requireView().findViewById<TextView>(R.id.tvExternalTransfer)!!
        assertEquals("Internal transfer", internal.text.toString())
        assertEquals("External transfer", external.text.toString())

        internal.performClick()
        idle()

        assertEquals(listOf(AccountTransferType.INTERNAL_TRANSFER), chosen)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun marketClosedDialogShowsItsTextsAndClosesOnOk() = withScreenHost(modules) { activity ->
        val dialog = NonMarketTimeDialogFragment.newInstance(title = "Market is closed", button = "OK")
        dialog.show(activity.supportFragmentManager, "market-closed")
        idle()

        assertEquals("Market is closed", dialog.requireView().findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val ok = dialog.requireView().findViewById<TextView>(R.id.tvOk)!!
        assertEquals("OK", ok.text.toString())
        assertTrue(dialog.isAdded)

        ok.performClick()
        idle()

        assertFalse(dialog.isAdded)
    }
}
