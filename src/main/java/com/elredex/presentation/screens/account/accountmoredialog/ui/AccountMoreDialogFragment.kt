/*
 * Shows an account's extra-actions bottom sheet with two entries, internal transfer and account
 * settings. Their text and visibility come only from the state passed to renderState. Clicks on
 * either entry go to the view model as actions. Neither click closes the sheet directly: the
 * dialog closes only when a HideDialogWithResult news arrives. Then the caller's callback gets the
 * chosen AccountMoreType and the sheet is dismissed.
 */
package com.elredex.presentation.screens.account.accountmoredialog.ui

import android.os.Bundle
import android.view.View

import com.elredex.databinding.FragmentAccountMoreDialogBinding
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogAction
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogNews
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogState
import com.stopwatch.ex.rev.R

import listeners.setOnSingleVibrateClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountMoreDialogFragment :
            BaseBottomSheetDialogFragment<AccountMoreDialogViewModel, FragmentAccountMoreDialogBinding, AccountMoreDialogState, AccountMoreDialogNews> (
      FragmentAccountMoreDialogBinding::inflate
) {

    companion object {
        /**
         * Both values are stored on the instance in memory, not in an arguments Bundle. Build the
         * fragment only through this method, since onViewCreated reads the lateinit account and
         * renderNews reads the callback, and either read throws if the field was never set.
         */
        fun newInstance(account: Account, itemMenuSelected: (AccountMoreType) -> Unit): AccountMoreDialogFragment {
            return AccountMoreDialogFragment().also {
                it.account = account
                it.itemMenuSelected = itemMenuSelected
            }
        }
    }

    private lateinit var account: Account
    private lateinit var itemMenuSelected: (type: AccountMoreType) -> Unit

    override val viewModel: AccountMoreDialogViewModel by viewModel()

    private fun setupUi() {
        binding?.apply {
            tvInternalTransfer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(AccountMoreDialogAction.OnInternalTransferClicked)
            }
            tvAccountSettings.setOnSingleVibrateClickListener {
                viewModel.obtainAction(AccountMoreDialogAction.OnAccountSettingsClicked)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here in onCreate, before the dialog is created, or the rounded
        // bottom-sheet style is not applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner and this renderer are handed over before the first action is
        // sent. The account goes with that first action, OnScreenOpened.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(AccountMoreDialogAction.OnScreenOpened(account))
        setupUi()
    }

    override fun renderNews(news: AccountMoreDialogNews) {
        when (news) {
            is AccountMoreDialogNews.HideDialogWithResult -> {
                // The callback runs before dismiss, with the type carried by the news rather than
                // by the clicked view.
                itemMenuSelected.invoke(news.type)
                dismiss()
            }
        }
    }


    override fun renderState(state: AccountMoreDialogState) {
        binding?.apply {
            tvInternalTransfer.apply {
                text = state.accountInternalTransferTitle
                // GONE removes the row from the layout, so a hidden entry leaves no empty gap in
                // the sheet.
                visibility = if (state.needShowInternalTransfer) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            tvAccountSettings.apply {
                text = state.accountSettingsTitle
                visibility = if (state.needShowAccountSettings) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
