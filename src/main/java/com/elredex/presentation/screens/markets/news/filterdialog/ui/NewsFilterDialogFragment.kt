/*
 * Shows a bottom sheet where the user picks currencies to filter news. The caller passes the
 * current filters and two callbacks through newInstance. Clicks go to the view model as actions.
 * The store answers with state, which sets the four texts, and with news, which carries the
 * currency list, whether the reset link is visible, and the final result for the caller.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentNewsFilterDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogAction
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogNews
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogState
import com.elredex.presentation.screens.markets.news.filterdialog.ui.adapterdelegate.NewsCurrenciesDiffUtil
import com.elredex.presentation.screens.markets.news.filterdialog.ui.adapterdelegate.newsCurrenciesEventsAdapterDelegate
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult
import com.stopwatch.ex.rev.R
import decoration.SpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFilterDialogFragment :
    BaseBottomSheetDialogFragment<
            NewsFilterDialogViewModel,
            FragmentNewsFilterDialogBinding,
            NewsFilterDialogState,
            NewsFilterDialogNews,
            >(FragmentNewsFilterDialogBinding::inflate) {

    /**
     * This callback is set only by newInstance. It is called from renderNews when the store sends
     * UpdateAllFiltersResult.
     */
    private lateinit var selectedFilters: (NewsFilterResult) -> Unit
    override val viewModel: NewsFilterDialogViewModel by viewModel()
    /**
     * Defaults to a no-op, so a reset click works even when no callback was given.
     */
    private var resetAllFilter: () -> Unit = {}
    /**
     * Sent to the store in OnScreenOpened as the starting selection. It is an empty result unless
     * newInstance replaced it.
     */
    private var getFiltersResult = NewsFilterResult()

    /**
     * Created on first use and then kept for the fragment's life. The delegate reports a clicked
     * currency as a String, and the diff util lets item changes be computed instead of rebinding
     * the whole list.
     */
    private val currencyAdapter by lazy {
        AsyncListDifferDelegationAdapter(
            NewsCurrenciesDiffUtil(),
            newsCurrenciesEventsAdapterDelegate(::onItemCurrencyClicked)
        )
    }

    private fun onItemCurrencyClicked(currency: String) {
        viewModel.obtainAction(NewsFilterDialogAction.OnItemCurrencyClicked(currency))
    }

    /**
     * If the view binding is null, nothing is wired.
     */
    private fun setupUi() = binding?.run {
        val singlePad = resources.getDimensionPixelSize(R.dimen.single_pad)
        rvCurrency.addItemDecoration(SpacingItemDecoration(singlePad))
        rvCurrency.adapter = currencyAdapter

        // The references fit OnClickListener's (View) -> Unit shape, which is why the handlers
        // take a View they don't use.
        tvResetAll.setOnClickListener(::onResetClicked)
        tvApply.setOnClickListener(::onApplyClicked)
    }

    /**
     * Calls the caller's reset first, then tells the store. dismiss() then also triggers
     * onDismiss, so the store gets OnResetAllFiltersClicked followed by OnDialogDismiss.
     */
    private fun onResetClicked(view: View) {
        this.resetAllFilter.invoke()
        viewModel.obtainAction(NewsFilterDialogAction.OnResetAllFiltersClicked)
        dismiss()
    }

    /**
     * The chosen filters are not read here; they come back asynchronously as
     * UpdateAllFiltersResult news.
     */
    private fun onApplyClicked(view: View) {
        viewModel.obtainAction(NewsFilterDialogAction.OnApplyFiltersClicked)
        // Reading the callback fails when the dialog was not created through newInstance
        selectedFilters
        dismiss()
    }

    private fun updateCurrencyAdapter(list: List<NewsCurrenciesUiModel>) {
        // AsyncListDifferDelegationAdapter diffs the new list against the old one off the main
        // thread before dispatching changes.
        currencyAdapter.items = list
    }

    override fun renderNews(new: NewsFilterDialogNews) {
        when (new) {
            is NewsFilterDialogNews.UpdateNewsData -> {
                updateCurrencyAdapter(new.newsCurrenciesUiModel)
                binding?.tvResetAll?.apply {
                    // The reset link shows only while the store reports something to reset.
                    isVisible = new.showResetButton
                }
            }

            is NewsFilterDialogNews.UpdateAllFiltersResult -> {
                selectedFilters.invoke(new.selectedFilters)
            }
        }
    }

    override fun renderState(state: NewsFilterDialogState) {
        binding?.apply {
            // All labels come from state rather than the layout, so the store controls every text.
            tvFiltersLabel.text = state.filtersLabel
            tvCurrenciesLabel.text = state.currenciesLabel
            tvResetAll.text = state.resetAllLabel
            tvApply.text = state.applyButton
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every kind of dismissal, including reset, apply and back or outside taps, so the
        // store always gets OnDialogDismiss.
        viewModel.obtainAction(NewsFilterDialogAction.OnDialogDismiss)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the cast fails, behavior is null and the sheet opens at its default height instead of
        // expanded.
        val dialog = dialog as? BottomSheetDialog
        val behavior = dialog?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Binding comes before OnScreenOpened so the renderers are attached when the store
        // replies. newsFlow has no replay, so news sent earlier would be lost.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(NewsFilterDialogAction.OnScreenOpened(getFiltersResult))
        setupUi()
    }

    companion object {
        /**
         * Stores the three arguments on the new instance before it is shown.
         */
        fun newInstance(
            getFiltersResult: NewsFilterResult,
            resetAllFilter: () -> Unit,
            selectedFilters: (NewsFilterResult) -> Unit,
        ) = NewsFilterDialogFragment().apply {
            this.getFiltersResult = getFiltersResult
            this.resetAllFilter = resetAllFilter
            this.selectedFilters = selectedFilters
        }
    }
}
