/*
 * Wraps a list of upcoming events and a flag, defaulting to an empty list and false.
 */
package com.elredex.domain.model.markets

data class EconomicCalendarEventResult(
    val economicCalendarEvents: List<UpcomingEventResult> = emptyList(),
    val isAllEconomicCalendarEvents: Boolean = false
)
