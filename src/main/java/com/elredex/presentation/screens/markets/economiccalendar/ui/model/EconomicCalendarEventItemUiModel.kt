/*
 * One event row in the calendar list; every field has a default, so the row can be built with no
 * arguments. DiffUtil keys rows on id and compares only some fields, so changes to countryIcon,
 * currency, volatility, countryCode or description are not counted.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.model

import android.text.Spanned

data class EconomicCalendarEventItemUiModel(
    val id: String = "",
    val countryIcon: String = "",
    val currency: String = "",
    val date: String = "",
    val volatility: Int = 0,
    val actualCurrencyValue: String = "",
    val consensusCurrencyValue: String = "",
    val previousCurrencyValue: String = "",
    val countryCode: String = "",
    val title: String = "",
    val description: Spanned? = null,
    val actualCurrencyTitle: String = "",
    val consensusCurrencyTitle: String = "",
    val previousCurrencyTitle: String = "",
    val isItemCardExpanded: Boolean = false
) : DisplayableEconomicCalendarEvents
