/*
 * Holds one currency option with its country icon, code and label, plus the color resources for
 * its tab.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

import com.stopwatch.ex.rev.R

data class EconomicCalendarCurrenciesUiModel(
    val countryIcon: String = "",
    val currency : String = "",
    val currencyLabel : String = "",
    val countryCode: String = "",
    val tabBackgroundColorId : Int = R.color.grey_200,
    val tabLabelColorId : Int = R.color.grey_900
)
