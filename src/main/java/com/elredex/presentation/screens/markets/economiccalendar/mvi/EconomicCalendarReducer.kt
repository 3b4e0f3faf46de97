/*
 * Maps each economic calendar action to an optional new screen state and an optional one-off news
 * event. Actions that change what is visible return a copy of the state. Errors, info messages,
 * the filter dialog and back navigation return null for the state and carry only news. Event
 * updates do both: they set the visibility flags and also forward the events as news.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * Holds no state of its own: each result depends only on the state and action passed in, plus the
 * labels looked up at that moment.
 */
class EconomicCalendarReducer(private val labelHelper: LabelHelper)
    : Reducer<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews> {

    override suspend fun reduce(
        state: EconomicCalendarState,
        action: EconomicCalendarAction
    ): ReducerResult<EconomicCalendarState?, EconomicCalendarNews?> = when (action) {
        is EconomicCalendarAction.OnScreenOpened -> {
            // Opening the screen turns on the skeleton and fills the four text fields with their
            // labels, since those fields default to empty strings.
            ReducerResult(
                state.copy(
                    isSkeletonLoading = true,
                    toolbarTitle = labelHelper.getLabel("mobile.markets.economic_calendar_title"),
                    noEventsTitle = labelHelper.getLabel("mobile.markets.no_event_found"),
                    noEventsDescription = labelHelper.getLabel("mobile.markets.no_event_description"),
                    resetFilterLabel = labelHelper.getLabel("mobile.markets.reset_filter")
                ),
                null
            )
        }
        is EconomicCalendarAction.ShowError -> {
            // A blank message, such as an empty string or only spaces, is replaced with the
            // default error label rather than passed on as is.
            if (action.errorMessage.isBlank()) {
                ReducerResult(null, EconomicCalendarNews.ShowError(labelHelper.getLabel("mobile.error.default")))
            } else {
                ReducerResult(null, EconomicCalendarNews.ShowError(action.errorMessage))
            }
        }
        is EconomicCalendarAction.ErrorNetworkConnection -> {
            // Both network error actions produce the same news (the network error icon with the
            // network label) and no state change.
            val infoMessage = labelHelper.getLabel("mobile.error.network")
            ReducerResult(null, EconomicCalendarNews.ShowInfo(R.drawable.ic_network_error, infoMessage))
        }
        is EconomicCalendarAction.ErrorNetworkForFirstEvents -> {
            val infoMessage = labelHelper.getLabel("mobile.error.network")
            ReducerResult(null, EconomicCalendarNews.ShowInfo(R.drawable.ic_network_error, infoMessage))
        }
        is EconomicCalendarAction.ShowStab -> {
            // In stub mode the skeleton and the event list are hidden, the stub is shown, and the
            // filter icon comes from the action.
            ReducerResult(state.copy(isSkeletonLoading = false, isEventsShow = false, showStub = true, filterIconResourceId = action.filterIconResourceId), null)
        }
        is EconomicCalendarAction.ShowLoading -> {
            ReducerResult(state.copy(isSkeletonLoading = true, isEventsShow = false, showStub = false, filterIconResourceId = action.filterIconResourceId), null)
        }
        is EconomicCalendarAction.ShowFiltersDialog -> {
            ReducerResult(null, EconomicCalendarNews.ShowFiltersDialog(action.filters))
        }
        is EconomicCalendarAction.OnNewFiltersSelected -> {
            // Picking new filters, or resetting them below, shows the skeleton with the list and
            // stub hidden, and leaves the filter icon unchanged.
            ReducerResult(state.copy(isSkeletonLoading = true, isEventsShow = false, showStub = false), null)
        }
        is EconomicCalendarAction.OnDialogResetAllFiltersClicked -> {
            ReducerResult(state.copy(isSkeletonLoading = true, isEventsShow = false, showStub = false), null)
        }
        is EconomicCalendarAction.UpdateEconomicCalendarEvents -> {
            // Exactly one of isEventsShow and showStub ends up true. An empty list gives the stub,
            // and a list of three events gives the list.
            val isStab = action.displayableEconomicCalendarEvents.isEmpty()
            ReducerResult(
                state.copy(isSkeletonLoading = false, isEventsShow = action.displayableEconomicCalendarEvents.isNotEmpty(), showStub = isStab, filterIconResourceId = action.filterIconDrawableId),
                EconomicCalendarNews.UpdateEconomicCalendarEvent(
                    action.displayableEconomicCalendarEvents,
                    action.errorMessage,
                    action.isUpdatePosition)
            )
        }
        is EconomicCalendarAction.UpdateEconomicCalendarEventsWithoutInternet -> {
            // Uses the same flag rule as above, but the news also carries the filter icon, an info
            // icon and a message.
            val isStab = action.displayableEconomicCalendarEvents.isEmpty()
            ReducerResult(
                state.copy(isSkeletonLoading = false, isEventsShow = action.displayableEconomicCalendarEvents.isNotEmpty(), showStub = isStab, filterIconResourceId = action.filterIconDrawableId),
                EconomicCalendarNews.UpdateEconomicCalendarEventsWithoutInternet(
                    action.displayableEconomicCalendarEvents,
                    action.filterIconDrawableId,
                    action.icon,
                    action.infoMessage,
                    action.isUpdatePosition)
            )
        }
        is EconomicCalendarAction.GetEconomicCalendarEventsFailed -> {
            // Unlike ShowError, this message is passed on without a blank check.
            ReducerResult(null, EconomicCalendarNews.ShowError(action.errorMessage))
        }
        is EconomicCalendarAction.OnBackPressed -> {
            ReducerResult(null, EconomicCalendarNews.ComeBack)
        }

        else -> ReducerResult(null, null)
    }
}
