/*
 * Supplies a four-page pager whose pages are AccountsDialogSlideFragment instances for real, demo,
 * archived and create-account entries. Each page's list and stub labels sit in fields that the set
 * methods replace. A page fragment is built lazily from those fields the first time it is
 * requested, so the set calls must come before that first request. Once a page exists, only the
 * update methods and closeAllSwipedItems reach it, and all four pages get the same callbacks.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsStubUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.slides.AccountsDialogSlideFragment

/**
 * The callbacks default to no-ops, so a caller may pass only the ones it needs.
 */
class AccountsDialogAdapter(
    fragment: Fragment,
    onAccountClicked: (String) -> Unit = {},
    onArchivingButtonClicked: (String) -> Unit = {},
    onCreateRealAccountClicked: () -> Unit = {},
    onCreateDemoAccountClicked: () -> Unit = {}
) : FragmentStateAdapter(fragment) {

    // These stub and list fields are read only when the matching lazy fragment is built, so a page
    // that already exists does not see later changes.
    private var stubRealModel: AccountsStubUiModel = AccountsStubUiModel()
    private var listOfRealAccounts: List<AccountDataUiModel> = emptyList()
    private var stubDemoModel: AccountsStubUiModel = AccountsStubUiModel()
    private var listOfDemoAccounts: List<AccountDataUiModel> = emptyList()
    private var stubArchivedModel: AccountsStubUiModel = AccountsStubUiModel()
    private var listOfArchivedAccounts: List<AccountDataUiModel> = emptyList()
    private var stubCreateNewAccountModel: AccountsStubUiModel = AccountsStubUiModel()
    // No setter assigns this list, so the create page always starts with an empty list.
    private var listOfCreateNewAccounts: List<AccountDataUiModel> = emptyList()

    companion object {
        // This count must match the four position constants and the branches in createFragment.
        private const val SLIDES_COUNT = 4
        const val REAL_ACCOUNTS = 0
        const val DEMO_ACCOUNTS = 1
        const val ARCHIVED_ACCOUNTS = 2
        const val CREATE_ACCOUNTS = 3
    }

    // The first .value call freezes the current listOfRealAccounts and stubRealModel into the
    // fragment. For example, calling setRealItems after the page is shown changes only the field,
    // not the page.
    private val liveAccountsFragment = lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfRealAccounts,
            stubRealModel,
            onAccountClicked,
            onArchivingButtonClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
        )
    }

    private val demoAccountsFragment = lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfDemoAccounts,
            stubDemoModel,
            onAccountClicked,
            onArchivingButtonClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
        )
    }

    private val archivedAccountsFragment = lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfArchivedAccounts,
            stubArchivedModel,
            onAccountClicked,
            onArchivingButtonClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
        )
    }

    private val createAccountFragment = lazy {
        AccountsDialogSlideFragment.newInstance(
            listOfCreateNewAccounts,
            stubCreateNewAccountModel,
            onAccountClicked,
            onArchivingButtonClicked,
            onCreateRealAccountClicked,
            onCreateDemoAccountClicked
        )
    }

    override fun getItemCount(): Int = SLIDES_COUNT

    // Each position returns one cached instance. Any position other than 0, 1 or 2 falls through
    // to the create page.
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            REAL_ACCOUNTS -> liveAccountsFragment.value
            DEMO_ACCOUNTS -> demoAccountsFragment.value
            ARCHIVED_ACCOUNTS -> archivedAccountsFragment.value
            else -> createAccountFragment.value
        }
    }


    // This changes the real page only if it is called before that page is first built.
    fun setRealStubLabels(labelsModel: AccountsStubUiModel) {
        stubRealModel = labelsModel
    }

    fun setRealItems(listOfAccounts: List<AccountDataUiModel>) {
        listOfRealAccounts = listOfAccounts
    }

    fun setDemoStubLabels(labelsModel: AccountsStubUiModel) {
        stubDemoModel = labelsModel
    }

    fun setDemoItems(listOfAccounts: List<AccountDataUiModel>) {
        listOfDemoAccounts = listOfAccounts
    }

    fun setArchivedStubLabels(labelsModel: AccountsStubUiModel) {
        stubArchivedModel = labelsModel
    }

    fun setArchivedItems(listOfAccounts: List<AccountDataUiModel>) {
        listOfArchivedAccounts = listOfAccounts
    }

    fun setCreateNewAccountStubLabels(labelsModel: AccountsStubUiModel) {
        stubCreateNewAccountModel = labelsModel
    }


    // Reading .value on each lazy builds any page not yet created, so this call creates all four
    // fragments.
    fun closeAllSwipedItems() {
        liveAccountsFragment.value.closeAllSwipedItems()
        demoAccountsFragment.value.closeAllSwipedItems()
        archivedAccountsFragment.value.closeAllSwipedItems()
        createAccountFragment.value.closeAllSwipedItems()
    }

    // If the real page is not yet built, this first builds it from the stored fields and then
    // pushes the new list. The new list is not saved in listOfRealAccounts.
    fun updateRealItems(listOfAccounts: List<AccountDataUiModel>) {
        liveAccountsFragment.value.updateAccountsData(listOfAccounts)
    }

    fun updateDemoItems(listOfAccounts: List<AccountDataUiModel>) {
        demoAccountsFragment.value.updateAccountsData(listOfAccounts)
    }

    fun updateArchivedItems(listOfAccounts: List<AccountDataUiModel>) {
        archivedAccountsFragment.value.updateAccountsData(listOfAccounts)
    }
}
