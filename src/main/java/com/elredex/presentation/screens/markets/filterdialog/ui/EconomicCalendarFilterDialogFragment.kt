/*
 * Shows a bottom-sheet dialog where the user toggles currency and importance filters for an
 * economic calendar, and passes each item click, apply, reset and dismiss to the view model as an
 * action. The view model answers with news. UpdateEconomicCalendarData refills both lists and
 * shows or hides the reset button, and UpdateAllFiltersResult hands the chosen filters back
 * through the callback given to newInstance. Label texts come from state. Callers create the
 * fragment through newInstance so that the starting filters and callbacks are set before
 * onViewCreated sends OnScreenOpened with them.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogAction
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogNews
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogState
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.economicCalendarCurrenciesEventsAdapterDelegate
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.EconomicCalendarCurrenciesDiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.economicCalendarImportanceEventsAdapterDelegate
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.EconomicCalendarImportanceDiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel
import app.binding.FragmentEconomicCalendarFilterDialogBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.stopwatch.ex.rev.R
import decoration.SpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class EconomicCalendarFilterDialogFragment :
    BaseBottomSheetDialogFragment<EconomicCalendarFilterDialogViewModel, FragmentEconomicCalendarFilterDialogBinding, EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogNews>(
        FragmentEconomicCalendarFilterDialogBinding::inflate
    ) {

    /**
     * Only newInstance sets this, so renderNews checks isInitialized before calling it.
     */
    private lateinit var selectedFilters: (EconomicCalendarFilterResult) -> Unit

    override val viewModel: EconomicCalendarFilterDialogViewModel by viewModel()

    /**
     * Defaults to a no-op, so the reset click still works when no callback was supplied.
     */
    private var resetAllFilter: () -> Unit = {}
    /**
     * These starting filters go to the view model in OnScreenOpened; without newInstance they are
     * a default-constructed result.
     */
    private var getFiltersResult: EconomicCalendarFilterResult =
        EconomicCalendarFilterResult()

    /**
     * Built lazily on first use, in setupUi or renderNews; the differ compares lists off the main
     * thread, so new items appear asynchronously.
     */
    private val currencyAdapter by lazy {
        AsyncListDifferDelegationAdapter(
            EconomicCalendarCurrenciesDiffUtil(),
            economicCalendarCurrenciesEventsAdapterDelegate(::onItemCurrencyClicked)
        )
    }

    /**
     * Built the same way as the currency adapter; its clicks report the importance as an Int
     * rather than a name.
     */
    private val importanceAdapter by lazy {
        AsyncListDifferDelegationAdapter(
            EconomicCalendarImportanceDiffUtil(),
            economicCalendarImportanceEventsAdapterDelegate(::onItemVolatilityClicked)
        )
    }

    private fun onItemCurrencyClicked(name: String) {
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnItemCurrencyClicked(name))
    }

    private fun onItemVolatilityClicked(importance: Int) {
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnItemImportanceClicked(importance))
    }

    /**
     * Each RecyclerView gets its own SpacingItemDecoration instance, both with the same single_pad
     * spacing.
     */
    private fun setupUi() {
        binding?.run {
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.single_pad)
            val decoration = SpacingItemDecoration(dimensionPixelSize)
            rvImportance.addItemDecoration(decoration)
            rvImportance.adapter = importanceAdapter
            val decoration2 = SpacingItemDecoration(dimensionPixelSize)
            rvCurrency.addItemDecoration(decoration2)
            rvCurrency.adapter = currencyAdapter
            tvResetAll.setOnClickListener { onResetAllFiltersClicked(it) }
            tvApply.setOnClickListener { onApplyFiltersClicked(it) }
        }
    }

    /**
     * The action is sent before dismiss, and dismiss then reaches onDismiss, so the view model
     * sees OnApplyFiltersClicked before OnDialogDismiss.
     */
    private fun onApplyFiltersClicked(it: View) {
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnApplyFiltersClicked)
        dismiss()
    }

    /**
     * The caller's reset callback runs first, then the view model gets OnResetAllFiltersClicked,
     * and then the dismiss path sends OnDialogDismiss.
     */
    private fun onResetAllFiltersClicked(it: View) {
        resetAllFilter()
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnResetAllFiltersClicked)
        dismiss()
    }

    private fun updateCurrencyAdapter(economicCalendarCurrenciesUiModel: List<EconomicCalendarCurrenciesUiModel>) {
        // Assigning items hands the list to the differ, which compares it with the previous list
        // through EconomicCalendarCurrenciesDiffUtil and sends only the changes.
        currencyAdapter.items = economicCalendarCurrenciesUiModel
    }

    private fun updateImportanceAdapter(economicCalendarImportanceUiModel: List<EconomicCalendarImportanceUiModel>) {
        importanceAdapter.items = economicCalendarImportanceUiModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the rounded bottom-sheet theme applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also fires after apply and reset, because both of those call dismiss.
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnDialogDismiss)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // The fragment is bound to the view model before OnScreenOpened is sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnScreenOpened(getFiltersResult))
        // setupUi is called after the actions, and binding?.run skips it if there is no binding.
        setupUi()
    }

    override fun renderNews(news: EconomicCalendarFilterDialogNews) {
        when (news) {
            is EconomicCalendarFilterDialogNews.UpdateEconomicCalendarData -> {
                updateImportanceAdapter(news.economicCalendarImportanceUiModel)
                updateCurrencyAdapter(news.economicCalendarCurrenciesUiModel)
                // GONE removes the reset button from the layout, not only from sight.
                binding?.tvResetAll?.visibility = if (news.showResetButton) View.VISIBLE else View.GONE
            }
            is EconomicCalendarFilterDialogNews.UpdateAllFiltersResult -> {
                // The lateinit callback is only invoked when newInstance has set it.
                if (::selectedFilters.isInitialized) {
                    selectedFilters(news.selectedFilters)
                }
            }
        }
    }

    override fun renderState(state: EconomicCalendarFilterDialogState) {
        binding?.run {
            // All five texts come straight from state; binding?.run skips rendering when there is
            // no view.
            tvFiltersLabel.text = state.filtersLabel
            tvCurrenciesLabel.text = state.currenciesLabel
            tvImportanceLabel.text = state.importanceLabel
            tvResetAll.text = state.resetAllLabel
            tvApply.text = state.apply
        }
    }

    companion object {
        /**
         * The arguments are stored in plain fields, not in an arguments Bundle; the isInitialized
         * check in renderNews covers an instance whose selectedFilters was never set.
         */
        fun newInstance(
            getFiltersResult: EconomicCalendarFilterResult,
            resetAllFilter: () -> Unit,
            selectedFilters: (EconomicCalendarFilterResult) -> Unit
        ): EconomicCalendarFilterDialogFragment {
            val fragment = EconomicCalendarFilterDialogFragment()
            fragment.getFiltersResult = getFiltersResult
            fragment.resetAllFilter = resetAllFilter
            fragment.selectedFilters = selectedFilters
            return fragment
        }
    }


}
