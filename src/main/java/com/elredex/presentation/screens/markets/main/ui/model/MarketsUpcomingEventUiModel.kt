/*
 * Holds display-ready values for one upcoming market event card; all are read-only, so toggling
 * isItemCardExpanded means making a copy.
 */
package com.elredex.presentation.screens.markets.main.ui.model

import android.text.Spanned

/**
 * Unset text defaults to empty strings, but description, a styled Spanned, defaults to null.
 */
data class MarketsUpcomingEventUiModel(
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
)
