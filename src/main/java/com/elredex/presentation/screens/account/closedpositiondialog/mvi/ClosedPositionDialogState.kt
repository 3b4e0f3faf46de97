/*
 * Holds everything the closed-position dialog displays: a header item model, a flag for showing
 * the detail section, and a label/value string pair for each detail row, plus a hint and price
 * label. It implements State, so it serves as the state type of the dialog's Store.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel

/**
 * Every field has a default, so the no-argument constructor gives a blank state with details
 * hidden.
 */
data class ClosedPositionDialogState(
    val closedPositionHeaderData: PositionsItemUiModel = PositionsItemUiModel(),
    val isPositionDetailVisible: Boolean = false,
    val positionIdValue: String = "",
    val openTimeLabel: String = "",
    val openTimeValue: String = "",
    val closeTimeLabel: String = "",
    val closeTimeValue: String = "",
    val commissionLabel: String = "",
    val commissionValue: String = "",
    val swapLabel: String = "",
    val swapValue: String = "",
    val closedByLabel: String = "",
    val closedByValue: String = "",
    val takeProfitLabel: String = "",
    val takeProfitValue: String = "",
    val stopLossLabel: String = "",
    val stopLossValue: String = "",
    val tpAndSlHint: String = "",
    val priceLabel: String = ""
) : State
