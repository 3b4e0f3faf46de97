/*
 * Shows a confirmation dialog for closing an open position, wired in MVI style to
 * CloseOpenPositionDialogViewModel. newInstance stores the dialog data and a confirm callback in
 * lateinit fields. onViewCreated binds the view model, sends OnScreenOpened with that data and
 * attaches click listeners, which send OnConfirmClicked or OnCancelClicked. The view model answers
 * through renderState, which sets all titles and the price block, and through renderNews, which
 * refreshes prices, shows an info dialog, dismisses, or invokes the callback with a position id
 * before dismissing.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import listeners.OnSingleClickListener
import com.elredex.databinding.FragmentCloseOpenPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogNews
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogState
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import extensions.showInfoDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class CloseOpenPositionDialogFragment(
) : BaseDialogFragment<CloseOpenPositionDialogViewModel, FragmentCloseOpenPositionDialogBinding, CloseOpenPositionDialogState, CloseOpenPositionDialogNews>(
    FragmentCloseOpenPositionDialogBinding::inflate
) {
    /**
     * Must be assigned by newInstance before onViewCreated reads it; reading a lateinit property
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var closeOpenPositionDialogData: CloseOpenPositionDialogDataModel
    /**
     * Receives the id carried by SendConfirmCallbackAndCloseDialog; the fragment only relays it,
     * and the caller performs the close.
     */
    private lateinit var onConfirmedClosedOpenPosition: (positionId: Long) -> Unit

    override val viewModel: CloseOpenPositionDialogViewModel by viewModel()

    private fun setupListeners() {
        // Neither button dismisses directly; dismissal happens only when the view model answers
        // with news.
        binding?.apply {
            tvConfirm.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CloseOpenPositionDialogAction.OnConfirmClicked)
                }
            })
            tvCancel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CloseOpenPositionDialogAction.OnCancelClicked)
                }
            })
        }

    }

    /**
     * Shared by renderState and the UpdatePrices news, so a price refresh can change the three
     * values and the profit colour without touching the titles.
     */
    private fun updatePrices(
        lots: String,
        currentClosePrice: String,
        profit: String,
        @ColorRes profitColor: Int
    ) {
        binding?.apply {
            tvLotsValue.text = lots
            tvPriceValue.text = currentClosePrice
            tvProfitValue.apply {
                text = profit
                // profitColor is a colour resource id resolved against the fragment's theme; when
                // context is null, ResourcesCompat resolves the colour without a theme.
                setTextColor(
                    ResourcesCompat.getColor(
                        this@CloseOpenPositionDialogFragment.resources,
                        profitColor,
                        this@CloseOpenPositionDialogFragment.context?.theme
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is bound as renderer first, and only then is the opening action sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(
            CloseOpenPositionDialogAction.OnScreenOpened(
                data = closeOpenPositionDialogData
            )
        )
        setupListeners()
    }

    override fun renderNews(news: CloseOpenPositionDialogNews) {
        when (news) {
            is CloseOpenPositionDialogNews.CloseDialog -> {
                dismiss()
            }
            is CloseOpenPositionDialogNews.UpdatePrices -> {
                updatePrices(
                    lots = news.lots,
                    currentClosePrice = news.currentClosePrice,
                    profit = news.profit,
                    profitColor = news.profitColor
                )
            }
            is CloseOpenPositionDialogNews.ShowInfo -> {
                showInfoDialog(
                    icon = news.icon,
                    message = news.infoMessage,
                    fragment = this
                )
            }
            is CloseOpenPositionDialogNews.SendConfirmCallbackAndCloseDialog -> {
                // The callback runs before dismiss, while the fragment is still attached.
                onConfirmedClosedOpenPosition.invoke(news.positionId)
                dismiss()
            }
            else -> {}
        }
    }

    override fun renderState(state: CloseOpenPositionDialogState) {
        binding?.apply {
            tvTitle.text = state.title
            tvLotsTitle.text = state.lotsTitle
            tvPriceTitle.text = state.priceTitle
            tvProfitTitle.text = state.profitTitle
            tvConfirm.text = state.confirmTitle
            tvCancel.text = state.cancelTitle
            // State carries the same price fields as the UpdatePrices news, so a full render also
            // repaints the values and the profit colour.
            updatePrices(
                lots = state.lotsValue,
                currentClosePrice = state.priceValue,
                profit = state.profitValue,
                profitColor = state.profitColor
            )
        }
    }

    companion object {
        fun newInstance(
            closeOpenPositionDialogData: CloseOpenPositionDialogDataModel,
            onConfirmedClosedOpenPosition: (positionId: Long) -> Unit
        ) = CloseOpenPositionDialogFragment().apply {
            this.closeOpenPositionDialogData = closeOpenPositionDialogData
            this.onConfirmedClosedOpenPosition = onConfirmedClosedOpenPosition
        }
    }
}
