/*
 * Shows a confirmation dialog for deleting a pending order, driven by
 * DeletePendingOrderDialogViewModel. newInstance stores the dialog data and a deletion callback.
 * onViewCreated binds the view model, sends OnScreenOpened with that data and connects the two
 * buttons to OnConfirmClicked and OnCancelClicked. The view model replies through renderState,
 * which fills the titles and values, and through renderNews, which either refreshes only the three
 * values, closes the dialog, or passes a ticket id to the callback and then closes.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.ui

import android.os.Bundle
import android.view.View
import com.elredex.databinding.FragmentDeletePendingOrderDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogAction
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogNews
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogState
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeletePendingOrderDialogFragment :
    BaseDialogFragment<DeletePendingOrderDialogViewModel, FragmentDeletePendingOrderDialogBinding, DeletePendingOrderDialogState, DeletePendingOrderDialogNews>(
        FragmentDeletePendingOrderDialogBinding::inflate
    ) {

    override val viewModel: DeletePendingOrderDialogViewModel by viewModel()

    /**
     * Only newInstance sets the two lateinit fields; an instance built another way throws when
     * onViewCreated or the confirm news reads them.
     */
    private lateinit var deletePendingOrderDialogData: DeletePendingOrderDialogDataModel
    /**
     * Invoked only for SendConfirmCallbackAndCloseDialog news, with that news item's ticketId.
     */
    private lateinit var deletePendingOrder: (Long) -> Unit

    override fun renderNews(news: DeletePendingOrderDialogNews) {
        when (news) {
            is DeletePendingOrderDialogNews.CloseOpenDialog -> {
                dismiss()
            }
            is DeletePendingOrderDialogNews.UpdatePrices -> {
                updatePrices(news.lotsValue, news.orderPrice, news.currentPrice)
            }
            is DeletePendingOrderDialogNews.SendConfirmCallbackAndCloseDialog -> {
                // The callback runs before dismiss, while the dialog is still shown.
                deletePendingOrder(news.ticketId)
                dismiss()
            }
        }
    }

    /**
     * binding is nullable, so texts are set only while the view exists; values go through
     * updatePrices, the same path that UpdatePrices news uses.
     */
    override fun renderState(state: DeletePendingOrderDialogState) {
        binding?.apply {

            tvTitle.text = state.title
            tvLotsTitle.text = state.lotsTitle
            tvOrderPriceTitle.text = state.orderPriceTitle
            tvCurrentPriceTitle.text = state.currentPriceTitle
            tvConfirm.text = state.confirmTitle
            tvCancel.text = state.cancelTitle
        }
        updatePrices(state.lotsValue, state.orderPriceValue, state.currentPriceValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound before OnScreenOpened is sent, and the data sent is the data
        // stored by newInstance.
        viewModel.bind(viewLifecycleOwner, this)

        viewModel.obtainAction(DeletePendingOrderDialogAction.OnScreenOpened(deletePendingOrderDialogData))

        setupListeners()
    }

    private fun setupListeners() {
        binding?.apply {
            tvConfirm.setOnClickListener(object: OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(DeletePendingOrderDialogAction.OnConfirmClicked)
                }
            })

            tvCancel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(DeletePendingOrderDialogAction.OnCancelClicked)
                }
            })
        }
    }

    /**
     * Values arrive already formatted as strings and are set as they are; with no binding this
     * does nothing.
     */
    private fun updatePrices(lotsValue: String, orderPriceValue: String, currentPriceValue: String) {
        binding?.apply {
            this.tvLotsValue.text = lotsValue
            this.tvOrderPriceValue.text = orderPriceValue
            this.tvCurrentPriceValue.text = currentPriceValue
        }
    }

    companion object {

        /**
         * Use this factory instead of the constructor, so that both lateinit fields are set before
         * the view is created.
         */
        fun newInstance(
            deletePendingOrderDialogData: DeletePendingOrderDialogDataModel,
            deletePendingOrder: (Long) -> Unit
        ): DeletePendingOrderDialogFragment {
            return DeletePendingOrderDialogFragment().apply {
                this.deletePendingOrderDialogData = deletePendingOrderDialogData
                this.deletePendingOrder = deletePendingOrder
            }
        }
    }
}
