/*
 * Holds the dialog's displayed texts and profit colour; the texts start empty and the colour
 * starts grey until the opening action fills them.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class CloseSymbolPositionsDialogState(
    val dialogTitle: String = "",
    val profitTitle: String = "",
    val profitValue: String = "",
    val profitColorId: Int = R.color.grey_600,
    val confirmTitle: String = "",
    val cancelTitle: String = ""
): State
