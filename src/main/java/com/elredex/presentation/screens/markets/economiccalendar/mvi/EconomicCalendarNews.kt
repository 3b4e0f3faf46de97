/*
 * Defines the closed set of one-off events the economic calendar screen emits as News, each
 * subclass carrying only the data needed to react, covering navigation, messages, the filter
 * dialog and refreshed event lists.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import androidx.navigation.NavDirections

sealed class EconomicCalendarNews : News {

    /**
     * A singleton with no payload, so every ComeBack is the same instance.
     */
    object ComeBack : EconomicCalendarNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : EconomicCalendarNews()
    data class ShowFiltersDialog(val filterResult: EconomicCalendarFilterResult) : EconomicCalendarNews()
    /**
     * navDirections defaults to null, so OpenScreen() can be created without a destination.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : EconomicCalendarNews()

    data class UpdateEconomicCalendarEvent(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        val errorMessage: String,
        val isUpdatePosition: Boolean
    ) : EconomicCalendarNews()

    /**
     * Unlike UpdateEconomicCalendarEvent, this carries an icon, an info message and a filter icon
     * instead of an error message; filterIconDrawableId is a var, so changing it alters equals and
     * hashCode.
     */
    data class UpdateEconomicCalendarEventsWithoutInternet(
        val displayableEconomicCalendarEvents: List<DisplayableEconomicCalendarEvents>,
        var filterIconDrawableId: Int,
        val icon: Int,
        val infoMessage: String,
        val isUpdatePosition: Boolean
    ) : EconomicCalendarNews()

    data class ShowError(val errorMessage: String) : EconomicCalendarNews()

}
