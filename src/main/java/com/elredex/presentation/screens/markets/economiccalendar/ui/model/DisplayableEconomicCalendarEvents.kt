package com.elredex.presentation.screens.markets.economiccalendar.ui.model

/** A row of the economic calendar's list: a date header or an event. Written from its two implementers. */
interface DisplayableEconomicCalendarEvents
