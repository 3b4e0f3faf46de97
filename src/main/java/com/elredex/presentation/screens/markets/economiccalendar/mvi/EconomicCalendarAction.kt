/*
 * Lists every action the economic calendar screen's MVI flow can emit, as one sealed hierarchy
 * implementing the shared Action type. Argument-free objects mark user gestures and error signals.
 * Data classes carry payloads: event ids, filter selections, raw domain results, display-ready
 * event lists, messages and drawable resource ids for the filter icon.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult

/**
 * Being sealed, a when over these actions can be exhaustive without an else branch, so adding a
 * subtype makes such a when fail to compile until it handles the new case.
 */
sealed class EconomicCalendarAction : Action {

    /**
     * Parameterless actions are singleton objects, so each one has exactly one instance and
     * matches by identity.
     */
    object OnBackPressed : EconomicCalendarAction()

    object OnScreenOpened : EconomicCalendarAction()

    object OnFiltersIconClicked : EconomicCalendarAction()

    object OnStubResetFiltersClicked : EconomicCalendarAction()

    object OnSwipeRefreshUsed : EconomicCalendarAction()

    object ErrorNetworkConnection : EconomicCalendarAction()

    object ErrorNetworkForFirstEvents : EconomicCalendarAction()

    object OnDialogResetAllFiltersClicked : EconomicCalendarAction()

    object OnScrolledToEnd : EconomicCalendarAction()

    data class OnItemEventClicked(val id: String) : EconomicCalendarAction()

    data class OnNewFiltersSelected(
        val selectedFilters: EconomicCalendarFilterResult
    ) : EconomicCalendarAction()

    data class UpdateFirstEconomicCalendarEvents(
        val economicCalendarEventResult: EconomicCalendarEventResult
    ) : EconomicCalendarAction()

    /**
     * filterIconDrawableId is a var, so it can change after construction, and equals and hashCode
     * read its current value.
     */
    data class UpdateEconomicCalendarEvents(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        var filterIconDrawableId: Int,
        val errorMessage: String = "",
        val isUpdatePosition: Boolean
    ) : EconomicCalendarAction()

    /**
     * Unlike UpdateEconomicCalendarEvents, this variant gives no default for its message and adds
     * a separate icon id.
     */
    data class UpdateEconomicCalendarEventsWithoutInternet(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        var filterIconDrawableId: Int,
        val icon: Int,
        val infoMessage: String,
        val isUpdatePosition: Boolean
    ) : EconomicCalendarAction()

    data class ShowFiltersDialog(
        val filters: EconomicCalendarFilterResult
    ) : EconomicCalendarAction()

    data class GetEconomicCalendarEventsFailed(
        val errorMessage: String = ""
    ) : EconomicCalendarAction()

    data class ShowStab(
        val filterIconResourceId: Int
    ) : EconomicCalendarAction()

    data class ShowError(
        val errorMessage: String
    ) : EconomicCalendarAction()

    data class ShowLoading(
        val filterIconResourceId: Int
    ) : EconomicCalendarAction()


}
