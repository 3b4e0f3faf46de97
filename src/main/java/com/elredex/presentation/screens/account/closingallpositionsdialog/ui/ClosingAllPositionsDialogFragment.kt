/*
 * Shows a dialog that passes the open positions and currency it was created with to its view
 * model, sends each row tap, confirm and cancel as an action, and redraws the five filter rows and
 * both buttons from each state. newInstance sets the two private fields before the dialog is
 * shown. onViewCreated then binds the view model and sends OnScreenOpened before it attaches the
 * listeners. renderItem applies one row's part of the state, and the single news case closes the
 * dialog.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.elredex.databinding.FragmentClosingAllPositionsDialogBinding
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogAction
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogNews
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogState
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model.ClosingAllPositionsItemType
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Close-all dialog: the user picks all / profitable / losing / buy / sell open positions and
 * confirms; the middleware sends one close request per position. Written from its callers
 * (MainPageFragment, TradeDetailFragment, NewsDetailsFragment), which pass the open positions and
 * the account currency through newInstance.
 */
class ClosingAllPositionsDialogFragment :
    BaseDialogFragment<ClosingAllPositionsDialogViewModel, FragmentClosingAllPositionsDialogBinding, ClosingAllPositionsDialogState, ClosingAllPositionsDialogNews>(
        FragmentClosingAllPositionsDialogBinding::inflate
    ) {

    /**
     * Only newInstance sets these, and they are plain fields with no Bundle arguments. A fragment
     * the system rebuilds through its no-argument constructor therefore starts with an empty list
     * and an empty currency.
     */
    private var initialOpenPositionsList: List<SocketOrderPosition> = listOf()
    private var initialCurrency: String = ""

    /**
     * Koin's viewModel delegate resolves the instance lazily on first access, with this fragment
     * as its owner.
     */
    override val viewModel: ClosingAllPositionsDialogViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call comes before obtainAction, so the view model is tied to this view's lifecycle
        // and to this fragment before it handles its first action.
        viewModel.bind(viewLifecycleOwner, this)
        // Sent on every onViewCreated, so a view that is created again while the fragment lives
        // sends the stored values once more.
        viewModel.obtainAction(
            ClosingAllPositionsDialogAction.OnScreenOpened(initialOpenPositionsList, initialCurrency)
        )
        setupListeners()
    }

    private fun setupListeners() {
        // binding is nullable. When there is no view, no listener is attached.
        binding?.apply {
            // Pairs each row with the filter type it reports. A new filter needs a pair here and a
            // matching renderItem call in renderState.
            listOf(
                llAllOpenItem to ClosingAllPositionsItemType.ALL_OPEN_POSITIONS,
                llAllProfitableItem to ClosingAllPositionsItemType.ALL_PROFITABLE_POSITIONS,
                llAllLosingItem to ClosingAllPositionsItemType.ALL_LOSING_POSITIONS,
                llAllBuyItem to ClosingAllPositionsItemType.ALL_BUY_POSITIONS,
                llAllSellItem to ClosingAllPositionsItemType.ALL_SELL_POSITIONS
            ).forEach { (item, type) ->
                item.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // The row only reports its type. Selection, counters and totals come back
                        // through renderState.
                        viewModel.obtainAction(ClosingAllPositionsDialogAction.OnItemClicked(type))
                    }
                })
            }
            tvConfirm.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Confirming is left entirely to the view model, and the fragment does nothing
                    // else here.
                    viewModel.obtainAction(ClosingAllPositionsDialogAction.OnConfirmClicked)
                }
            })
            tvCancel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Cancel is also sent as an action and does not dismiss directly. Closing
                    // arrives as CloseDialog news.
                    viewModel.obtainAction(ClosingAllPositionsDialogAction.OnCancelClicked)
                }
            })
        }
    }

    /**
     * Every call rewrites every view from the given state, so nothing from an earlier state
     * remains. Labels come from state itself, while per-row values and flags come from
     * state.itemsData.
     */
    override fun renderState(state: ClosingAllPositionsDialogState) {
        binding?.apply {
            val data = state.itemsData
            tvTitle.text = state.dialogTitleLabel
            renderItem(llAllOpenItem, tvAllOpenItemLabel, tvAllOpenItemCounter, tvAllOpenItemTotalProfit,
                state.allOpenItemLabel, data.allOpenItemCounterValue, data.needShowAllOpenItemCounter,
                data.allOpenItemTotalProfitValue, data.allOpenItemTotalProfitColorId,
                data.isAllOpenItemActive, data.isAllOpenItemSelected)
            renderItem(llAllProfitableItem, tvAllProfitableItemLabel, tvAllProfitableItemCounter, tvAllProfitableItemTotalProfit,
                state.allProfitableItemLabel, data.allProfitableItemCounterValue, data.needShowAllProfitableItemCounter,
                data.allProfitableItemTotalProfitValue, data.allProfitableItemTotalProfitColorId,
                data.isAllProfitableItemActive, data.isAllProfitableItemSelected)
            renderItem(llAllLosingItem, tvAllLosingItemLabel, tvAllLosingItemCounter, tvAllLosingItemTotalProfit,
                state.allLosingItemLabel, data.allLosingItemCounterValue, data.needShowAllLosingItemCounter,
                data.allLosingItemTotalProfitValue, data.allLosingItemTotalProfitColorId,
                data.isAllLosingItemActive, data.isAllLosingItemSelected)
            renderItem(llAllBuyItem, tvAllBuyItemLabel, tvAllBuyItemCounter, tvAllBuyItemTotalProfit,
                state.allBuyItemLabel, data.allBuyItemCounterValue, data.needShowAllBuyItemCounter,
                data.allBuyItemTotalProfitValue, data.allBuyItemTotalProfitColorId,
                data.isAllBuyItemActive, data.isAllBuyItemSelected)
            renderItem(llAllSellItem, tvAllSellItemLabel, tvAllSellItemCounter, tvAllSellItemTotalProfit,
                state.allSellItemLabel, data.allSellItemCounterValue, data.needShowAllSellItemCounter,
                data.allSellItemTotalProfitValue, data.allSellItemTotalProfitColorId,
                data.isAllSellItemActive, data.isAllSellItemSelected)
            tvConfirm.text = state.confirmButtonLabel
            // The enabled flag comes only from state. The click listener stays attached either
            // way, and a disabled view does not deliver clicks.
            tvConfirm.isEnabled = state.isConfirmButtonActive
            tvCancel.text = state.cancelButtonLabel
        }
    }

    /**
     * Writes one row's label, counter text and visibility, total and colour. isEnabled and
     * isSelected set the row's enabled and selected view states.
     */
    private fun renderItem(
        item: LinearLayout,
        label: TextView,
        counter: TextView,
        totalProfit: TextView,
        labelText: String,
        counterValue: String,
        needShowCounter: Boolean,
        totalProfitValue: String,
        totalProfitColorId: Int,
        isActive: Boolean,
        isSelected: Boolean
    ) {
        label.text = labelText
        counter.text = counterValue
        counter.isVisible = needShowCounter
        totalProfit.text = totalProfitValue
        // totalProfitColorId must be a color resource id. ResourcesCompat.getColor resolves it and
        // throws Resources.NotFoundException for an id it cannot find.
        totalProfit.setTextColor(ResourcesCompat.getColor(resources, totalProfitColorId, context?.theme))
        item.isEnabled = isActive
        item.isSelected = isSelected
    }

    override fun renderNews(news: ClosingAllPositionsDialogNews) {
        // CloseDialog is the only case handled, and dismiss closes the dialog.
        when (news) {
            is ClosingAllPositionsDialogNews.CloseDialog -> dismiss()
        }
    }

    companion object {
        /**
         * Creates the fragment through its no-argument constructor and assigns both fields before
         * it is shown. The list reference is stored as given.
         */
        fun newInstance(
            initialOpenPositionsList: List<SocketOrderPosition>,
            initialCurrency: String
        ): ClosingAllPositionsDialogFragment {
            return ClosingAllPositionsDialogFragment().apply {
                this.initialOpenPositionsList = initialOpenPositionsList
                this.initialCurrency = initialCurrency
            }
        }
    }
}
