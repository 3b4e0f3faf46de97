/*
 * Turns each dialog action into a pair of optional new state and optional news. The screen-opened
 * action fills the dialog's texts from LabelHelper, while the data-update and filters-result
 * actions copy their payloads into matching news unchanged. Any other action returns both slots
 * null.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class EconomicCalendarFilterDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogAction, EconomicCalendarFilterDialogNews> {

    /**
     * Each branch fills at most one slot of the result, so one call never returns both a new state
     * and news.
     */
    override suspend fun reduce(
        state: EconomicCalendarFilterDialogState,
        action: EconomicCalendarFilterDialogAction
    ): Pair<EconomicCalendarFilterDialogState?, EconomicCalendarFilterDialogNews?> {
        var news: EconomicCalendarFilterDialogNews? = null
        // Only the screen-opened action yields a new state; the others only emit news.
        var newState: EconomicCalendarFilterDialogState? = null
        when (action) {
            is EconomicCalendarFilterDialogAction.OnScreenOpened -> {
                // copy keeps any unlisted fields, and the labels are looked up again by fixed keys
                // on every screen-opened action.
                newState = state.copy(
                    filtersLabel = labelHelper.getLabel("mobile.economic_calendar_filter.filters_label"),
                    importanceLabel = labelHelper.getLabel("mobile.economic_calendar_filter.importance_label"),
                    currenciesLabel = labelHelper.getLabel("mobile.economic_calendar_filter.currencies_label"),
                    resetAllLabel = labelHelper.getLabel("mobile.economic_calendar_filter.reset_all_label"),
                    apply = labelHelper.getLabel("mobile.economic_calendar_filter.apply"),
                )
            }
            is EconomicCalendarFilterDialogAction.UpdateEconomicCalendarData -> {
                // Passes the currencies model, the importance model and the reset-button flag
                // through unchanged and in this order.
                news = EconomicCalendarFilterDialogNews.UpdateEconomicCalendarData(
                    action.economicCalendarCurrenciesUiModel,
                    action.economicCalendarImportanceUiModel,
                    action.showResetButton
                )
            }
            is EconomicCalendarFilterDialogAction.UpdateAllFiltersResult -> {
                news = EconomicCalendarFilterDialogNews.UpdateAllFiltersResult(action.selectedFilters)
            }
            else -> {}
        }
        return Pair(newState, news)
    }

}
