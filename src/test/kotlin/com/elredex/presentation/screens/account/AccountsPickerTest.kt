package com.elredex.presentation.screens.account

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import account.repository.AccountRepository2
import app.account.DemoAccountUseCase
import app.account.LogoutUseCase
import app.account.SessionUseCase
import app.domain.usecase.UserAccessor
import app.profile.UserRepositoryContract
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.di.module.AccountsDialogStoreModuleBlock
import com.elredex.presentation.di.module.AccountsDialogViewModuleBlock
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import delay.DelayUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountsPickerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val restored = mutableListOf<String>()
    private var nonTradable = false

    private val accounts = AccountModel(
        liveAccounts = listOf(testAccount("acc-1"), testAccount("acc-2").copy(accountNumber = "2000456", accountType = "IB")),
        demoAccounts = listOf(testAccount("demo-1", isLiveAccount = false)),
        archivedAccounts = listOf(testAccount("arc-1").copy(accountNumber = "3000789", isArchivedAccount = true))
    )
    private val repository = fake<AccountRepository2> { name, args ->
        when (name) {
            "getLastAccountResult" -> Result.Failure<AccountModel>(errors = emptyMap())
            "getAccountDetails" -> Result.Success(accounts)
            "cancelAccount" -> Result.Success(Unit).also { restored += args[0] as String }
            else -> error(name)
        }
    }
    private val modules = listOf(labelsModule(context), module {
        single { LogoutUseCase(repository) }
        single { SessionUseCase(repository) }
        single { DemoAccountUseCase(repository) }
        single { DelayUseCase() }
        single { UserAccessor(fake<UserRepositoryContract> { name, _ -> if (name == "getCachedUser") Result.Success(testUser(nonTradable = nonTradable)) else error(name) }) }
        AccountsDialogStoreModuleBlock(this)
        AccountsDialogViewModuleBlock(this)
    })

    private fun View.rows(): List<View> {
        val lists = mutableListOf<RecyclerView>()
        fun walk(v: View) { if (v.id == R.id.rvListOfAccounts) lists += v as RecyclerView else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(this)
        return lists.filter { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }
    /** Lets the lists' diffing and the next frames run. */
    private fun settle() = org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
    private fun View.number() = findViewById<TextView>(R.id.tvAccountNumber)!!.text.toString()

    @Test
    fun pickerSwitchesAccountUnarchivesWhenEnabledAndRefusesCreationForNonTradableIb() = withScreenHost(modules) { activity ->
        val selected = mutableListOf<String>()
        fun open() = AccountsDialogFragment.newInstance({ selected += it }, "acc-1", {}, {}, { _, _ -> }, {})
            .also { it.show(activity.supportFragmentManager, "accounts"); settle() }

        // Real accounts first; the active one is checked, a tap on another returns it to the host.
        val picker = open()
        val realRows = picker.requireView().rows()
        assertEquals(listOf("#1000123", "#2000456"), realRows.map { it.number() })
        assertEquals(View.VISIBLE, realRows[0].findViewById<View>(R.id.ivCheck)!!.visibility)
        realRows[1].findViewById<View>(R.id.clItemsContentContainer)!!.performClick()
        idle()
        assertEquals(listOf("acc-2"), selected)
        assertFalse(picker.isAdded)

        // Archived tab: unarchiving asks first and then sends the restore request.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isAccountUnarchiveEnabled" to true))
        val second = open()
        second.requireView().findViewById<View>(R.id.clTabThreeContainer)!!.performClick()
        settle()
        val archived = second.requireView().rows().single()
        assertEquals("#3000789", archived.number())
        archived.findViewById<View>(R.id.tvArchivingAccountButton)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("arc-1"), restored)

        // With the flag off the same tap only says the feature is unavailable.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isAccountUnarchiveEnabled" to false))
        archived.findViewById<View>(R.id.tvArchivingAccountButton)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("arc-1"), restored)

        // A non-tradable user with an IB account may not open a new account.
        nonTradable = true
        second.requireView().findViewById<View>(R.id.clCreateNewAccountContainer)!!.performClick()
        idle()
        assertEquals(defaultLabels(context).getLabel("mobile.cfd_not_allowed_stub.toast_message"), ShadowToast.getTextOfLatestToast())
    }
}
