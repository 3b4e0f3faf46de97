/*
 * A header row in the calendar list, matched and compared by dateName alone.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.model

data class EconomicCalendarDateItemUiModel(
    val dateName: String
) : DisplayableEconomicCalendarEvents
