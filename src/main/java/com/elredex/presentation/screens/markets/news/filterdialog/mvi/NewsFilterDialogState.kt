/*
 * Holds the dialog's label texts, each empty until the reducer handles OnScreenOpened and fills
 * them from LabelHelper.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.mvi

import com.elredex.presentation.base.mvi.State

data class NewsFilterDialogState(
    val filtersLabel: String = "",
    val currenciesLabel: String = "",
    val resetAllLabel: String = "",
    val applyButton: String = ""
) : State
