/*
 * Holds the dialog's display texts, each empty until the reducer fills them on screen opening.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import com.elredex.presentation.base.mvi.State

data class EconomicCalendarFilterDialogState(
    val filtersLabel: String = "",
    val importanceLabel: String = "",
    val currenciesLabel: String = "",
    val resetAllLabel: String = "",
    val apply: String = ""
) : State
