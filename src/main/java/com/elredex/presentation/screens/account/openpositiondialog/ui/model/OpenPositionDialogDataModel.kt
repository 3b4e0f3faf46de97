/*
 * Carries one open position's details into the dialog: the header item, optional ticket, symbol,
 * price, direction and take-profit or stop-loss prices, with open time and swap already as text.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel

data class OpenPositionDialogDataModel(
    val openPositionHeaderData: PositionsItemUiModel,
    val openPositionTicket: Long?,
    val openPositionSymbol: String?,
    val currentPositionPrice: Double?,
    val currentPositionDirectionType: Int?,
    val openTime: String,
    val swap: String,
    val takeProfitPrice: Double?,
    val stopLossPrice: Double?
)
