/*
 * Holds what the closed-position dialog shows: the header row, symbol, open and close times,
 * commission and swap as text, how the position was closed, and optional take-profit and stop-loss
 * prices.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel

data class ClosedPositionDialogDataModel(
    val closedPositionHeaderData: PositionsItemUiModel,
    val positionSymbol: String,
    val openTime: String,
    val closeTime: String,
    val commission: String,
    val swap: String,
    val typeOfClosedBy: PositionsTypeOfClosedBy,
    val takeProfitPrice: Double?,
    val stopLossPrice: Double?
)
