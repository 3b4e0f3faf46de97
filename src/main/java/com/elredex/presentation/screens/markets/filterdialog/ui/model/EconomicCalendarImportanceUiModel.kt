/*
 * Holds one importance option, which pairs a volatility number with a display label and tab color
 * resources that default to grey.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

import com.stopwatch.ex.rev.R

data class EconomicCalendarImportanceUiModel(
    val volatility: Int = 0,
    val importanceLabel: String = "",
    val tabBackgroundColorId : Int = R.color.grey_200,
    val tabLabelColorId : Int = R.color.grey_900
)
