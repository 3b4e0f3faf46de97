/*
 * Bottom sheet that offers two transfer options and reports the one the user picks. Taps become
 * actions for the view model. Each state it renders supplies the two item titles. A
 * HideDialogWithResult news passes the chosen AccountTransferType to the callback given to
 * newInstance, then closes the sheet. The fragment must be built through newInstance so that
 * callback is set before any result arrives.
 */
package com.elredex.presentation.screens.account.accounttransferdialog.ui

import android.os.Bundle
import android.view.View
import com.elredex.databinding.FragmentAccountTransferDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import listeners.setOnSingleVibrateClickListener
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogAction
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogNews
import com.elredex.presentation.screens.account.accounttransferdialog.mvi.AccountTransferDialogState
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountTransferDialogFragment :
    BaseBottomSheetDialogFragment<AccountTransferDialogViewModel, FragmentAccountTransferDialogBinding, AccountTransferDialogState, AccountTransferDialogNews>(
        FragmentAccountTransferDialogBinding::inflate
    ) {

    override val viewModel: AccountTransferDialogViewModel by viewModel()

    /**
     * Assigned only in newInstance and read in renderNews, so an instance created any other way
     * throws UninitializedPropertyAccessException when a result comes in.
     */
    private lateinit var itemMenuSelected: (AccountTransferType) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, or the rounded background theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first so that state and news emitted in response to OnScreenOpened reach
        // this fragment, tied to the view lifecycle rather than the fragment lifecycle.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(AccountTransferDialogAction.OnScreenOpened)
        setupUi()
    }


    private fun setupUi() {
        binding?.run {
            tvInternalTransfer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(AccountTransferDialogAction.OnInternalTransferClicked)
            }

            tvExternalTransfer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(AccountTransferDialogAction.OnExternalTransferClicked)
            }
        }
    }

    override fun renderNews(news: AccountTransferDialogNews) {
        when (news) {
            is AccountTransferDialogNews.HideDialogWithResult -> {
                // The callback runs before dismiss, so the caller receives the chosen type while
                // this dialog is still shown.
                itemMenuSelected(news.type)
                dismiss()
            }
        }
    }

    override fun renderState(state: AccountTransferDialogState) {
        binding?.run {
            tvInternalTransfer.setText(state.accountInternalTransferTitle)
            tvExternalTransfer.setText(state.accountExternalTransferTitle)
        }
    }

    companion object {
        fun newInstance(itemMenuSelected: (AccountTransferType) -> Unit) =
            AccountTransferDialogFragment().apply {
                this.itemMenuSelected = itemMenuSelected
            }
    }
}
