/*
 * Shows a confirmation dialog for closing a symbol's positions. The data model given to
 * newInstance is sent to the view model as OnScreenOpened, and every state the view model emits
 * fills the title, the button labels and the profit text and color. Confirm and cancel clicks go
 * back to the view model as actions, and the result comes back as news. CloseDialog only dismisses
 * the dialog, while SendConfirmCallbackAndCloseDialog first hands its position ids to the caller's
 * callback. In onViewCreated the view model is bound to the view lifecycle before the opening
 * action is sent, and the click listeners are attached last.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.FragmentCloseSymbolPositionsDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogAction
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogNews
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogState
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CloseSymbolPositionsDialogFragment : BaseDialogFragment<CloseSymbolPositionsDialogViewModel, FragmentCloseSymbolPositionsDialogBinding, CloseSymbolPositionsDialogState, CloseSymbolPositionsDialogNews>(FragmentCloseSymbolPositionsDialogBinding::inflate) {

    /**
     * Both lateinit fields are set only by newInstance; a fragment recreated by the system without
     * them dismisses itself in onViewCreated.
     */
    private lateinit var closeSymbolPositionsDialogData: CloseSymbolPositionsDialogDataModel
    private lateinit var onConfirmedClosingAllSymbolPositions: (List<Long>) -> Unit

    override val viewModel: CloseSymbolPositionsDialogViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields are checked because reading an uninitialized lateinit throws
        // UninitializedPropertyAccessException, which would otherwise happen at the OnScreenOpened
        // action or at the confirm callback.
        if (!::closeSymbolPositionsDialogData.isInitialized || !::onConfirmedClosingAllSymbolPositions.isInitialized) {
            dismiss()
            return
        }
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(CloseSymbolPositionsDialogAction.OnScreenOpened(closeSymbolPositionsDialogData))
        setupListeners()
    }

    override fun renderState(state: CloseSymbolPositionsDialogState) {
        // The labels come from state rather than fixed resources, so each state emission
        // overwrites all four texts.
        binding?.apply {
            tvTitle.text = state.dialogTitle
            tvProfitTitle.text = state.profitTitle
            tvConfirm.text = state.confirmTitle
            tvCancel.text = state.cancelTitle
        }
        updateProfit(
            state.profitValue,
            state.profitColorId
        )
    }

    override fun renderNews(new: CloseSymbolPositionsDialogNews) {
        when (new) {
            is CloseSymbolPositionsDialogNews.CloseDialog -> {
                dismiss()
            }
            is CloseSymbolPositionsDialogNews.SendConfirmCallbackAndCloseDialog -> {
                // The callback runs before dismiss and receives the ids carried by the news, not
                // values read from the data model here.
                onConfirmedClosingAllSymbolPositions.invoke(new.positionsIds)
                dismiss()
            }
        }
    }

    private fun setupListeners() {
        binding?.apply {
            tvConfirm.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CloseSymbolPositionsDialogAction.OnConfirmClicked)
                }
            })
            tvCancel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CloseSymbolPositionsDialogAction.OnCancelClicked)
                }
            })
        }
    }

    /**
     * profitColorId is a color resource id resolved through ResourcesCompat, and when the fragment
     * has no context the theme passed is null.
     */
    private fun updateProfit(profit: String, profitColorId: Int) {
        binding?.apply {
            tvProfitValue.text = profit
            tvProfitValue.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    profitColorId,
                    context?.theme
                )
            )
        }
    }

    companion object {
        /**
         * Both values are kept only in fields, not in the arguments Bundle, so they do not survive
         * the system recreating the fragment.
         */
        fun newInstance(closeSymbolPositionsDialogData: CloseSymbolPositionsDialogDataModel, onConfirmedClosingAllSymbolPositions: (List<Long>) -> Unit): CloseSymbolPositionsDialogFragment {
            return CloseSymbolPositionsDialogFragment().apply {
                this.closeSymbolPositionsDialogData = closeSymbolPositionsDialogData
                this.onConfirmedClosingAllSymbolPositions = onConfirmedClosingAllSymbolPositions
            }
        }
    }

}
