/*
 * Holds one currency entry for display, with color resources that default to the grey_200
 * background and grey_900 label.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui.model

import androidx.annotation.ColorRes
import com.stopwatch.ex.rev.R

data class NewsCurrenciesUiModel(
    val countryIcon: String = "",
    val currencyLabel: String = "",
    val currency: String = "",
    val countryCode: String = "",
    @ColorRes
    val tabBackgroundColorId: Int = R.color.grey_200,
    @ColorRes
    val tabLabelColorId: Int = R.color.grey_900
)
