/*
 * Supplies a ViewPager2 with two slide fragments, one for each platform list of account types: MT5
 * at position 0 and MT4 at position 1. Callers hand in both lists through the setters. Each slide
 * is built from the list held at the moment the pager asks for it. Every slide gets the same click
 * callback, which passes the platform, type id, ledger id and real-account flag.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.ChooseAccountTypeSlideFragment

class ChooseAccountTypeAdapter(
    fragment: Fragment,
    private val onAccountsTypeClicked: (platform: String, accountTypeId: String, ledgerId: String, isRealAccount: Boolean) -> Unit
) : FragmentStateAdapter(fragment) {

    companion object {
        const val MT5_ACCOUNTS_TYPES_POSITION = 0
        const val MT4_ACCOUNTS_TYPES_POSITION = 1
        private const val SLIDES_COUNT = 2
    }

    private var listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel> = emptyList()
    private var listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel> = emptyList()

    override fun getItemCount(): Int = SLIDES_COUNT

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 falls to the else branch, so position 1 and any out-of-range
        // value both give the MT4 slide.
        return when (position) {
            MT5_ACCOUNTS_TYPES_POSITION -> {
                ChooseAccountTypeSlideFragment.newInstance(
                    listOfAccountsTypes = listOfMt5AccountsTypes,
                    onAccountTypeClicked = onAccountsTypeClicked
                )
            }

            else -> {
                ChooseAccountTypeSlideFragment.newInstance(
                    listOfAccountsTypes = listOfMt4AccountsTypes,
                    onAccountTypeClicked = onAccountsTypeClicked
                )
            }
        }
    }

    /**
     * Call this before the pager creates slide 0, since each created fragment keeps the list it
     * saw at that moment.
     */
    fun setMt5Items(listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>) {
        this.listOfMt5AccountsTypes = listOfAccountsTypes
    }

    /**
     * Works the same way as setMt5Items: replacing the list does not refresh an MT4 slide that
     * already exists, because nothing here calls notifyDataSetChanged.
     */
    fun setMt4Items(listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>) {
        this.listOfMt4AccountsTypes = listOfAccountsTypes
    }
}
