package com.elredex.presentation.screens.account

import android.widget.TextView
import com.elredex.presentation.di.module.AccountTransferDialogStoreModuleBlock
import com.elredex.presentation.di.module.AccountTransferDialogViewModuleBlock
import com.elredex.presentation.di.module.NonMarketTimeDialogStoreModule
import com.elredex.presentation.di.module.NonMarketTimeDialogViewModelModule
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogStore
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogViewModel
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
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
            // As FeatureModule declares the more sheet's store and view model.
            factory { AccountMoreDialogStore(get()) }
            viewModel { AccountMoreDialogViewModel(get()) }
        }
    )

    @Test
    fun moreSheetOffersInternalTransferOnlyForLiveTransferableAccounts() {
        fun shownItems(account: com.elredex.domain.model.account.Account) = withScreenHost(modules) { activity ->
            val chosen = mutableListOf<AccountMoreType>()
            val sheet = AccountMoreDialogFragment.newInstance(account) { chosen += it }
            sheet.show(activity.supportFragmentManager, "more")
            idle()
            val transfer = sheet.requireView().findViewById<TextView>(R.id.tvInternalTransfer)!!
            val settings = sheet.requireView().findViewById<TextView>(R.id.tvAccountSettings)!!
            val shown = listOf(settings, transfer).filter { it.visibility == android.view.View.VISIBLE }
                .map { it.text.toString() }
            settings.performClick()
            idle()
            assertEquals(listOf(AccountMoreType.ACCOUNT_SETTINGS), chosen)
            assertFalse(sheet.isAdded)
            shown
        }

        assertEquals(listOf("Account settings", "Internal transfer"), shownItems(testAccount()))
        assertEquals(listOf("Account settings"), shownItems(testAccount(isLiveAccount = false)))
        assertEquals(listOf("Account settings"), shownItems(testAccount(isWallet = true)))
    }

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
