/*
 * Declares the one-off events the filter dialog's store can emit, each mirroring an action of the
 * same name and payload.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel

sealed class EconomicCalendarFilterDialogNews : News {
    /**
     * Carries both rebuilt lists plus the reset button flag in one event, so they arrive together.
     */
    data class UpdateEconomicCalendarData(
        val economicCalendarCurrenciesUiModel: List<EconomicCalendarCurrenciesUiModel>,
        val economicCalendarImportanceUiModel: List<EconomicCalendarImportanceUiModel>,
        val showResetButton: Boolean
    ) : EconomicCalendarFilterDialogNews()

    /**
     * Wraps the chosen filters in one result object.
     */
    data class UpdateAllFiltersResult(val selectedFilters: EconomicCalendarFilterResult) : EconomicCalendarFilterDialogNews()

}
