/*
 * Holds the dialog's display text as strings, each empty until the reducer fills it on opening.
 * profitColor defaults to a colour resource id.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class CloseOpenPositionDialogState(
    val title: String = "",
    val lotsTitle: String = "",
    val lotsValue: String = "",
    val priceTitle: String = "",
    val priceValue: String = "",
    val profitTitle: String = "",
    val profitValue: String = "",
    val profitColor: Int = R.color.green_400,
    val confirmTitle: String = "",
    val cancelTitle: String = "",
) : State
