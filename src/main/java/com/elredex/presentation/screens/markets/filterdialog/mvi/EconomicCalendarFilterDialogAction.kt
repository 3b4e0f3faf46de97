/*
 * Lists every input the economic calendar filter dialog's MVI store can receive: clicks, the
 * dialog opening and dismissal, and two updates carrying rebuilt list data or a combined filter
 * result.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel

/**
 * Sealed, so a when over these actions can be exhaustive.
 */
sealed class EconomicCalendarFilterDialogAction : Action {
    object OnResetAllFiltersClicked : EconomicCalendarFilterDialogAction()
    object OnApplyFiltersClicked : EconomicCalendarFilterDialogAction()

    /**
     * Carries only the clicked item's key, a currency string or a volatility number.
     */
    data class OnItemCurrencyClicked(val currency: String) : EconomicCalendarFilterDialogAction()
    data class OnItemImportanceClicked(val volatility: Int) : EconomicCalendarFilterDialogAction()

    data class OnScreenOpened(val filterResult: EconomicCalendarFilterResult) : EconomicCalendarFilterDialogAction()
    object OnDialogDismiss : EconomicCalendarFilterDialogAction()

    /**
     * Holds both rebuilt lists and whether the reset button shows, as its news counterpart does.
     */
    data class UpdateEconomicCalendarData(
        val economicCalendarCurrenciesUiModel: List<EconomicCalendarCurrenciesUiModel>,
        val economicCalendarImportanceUiModel: List<EconomicCalendarImportanceUiModel>,
        val showResetButton: Boolean
        ) : EconomicCalendarFilterDialogAction()
    data class UpdateAllFiltersResult(val selectedFilters: EconomicCalendarFilterResult) : EconomicCalendarFilterDialogAction()

}
