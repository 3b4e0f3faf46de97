/*
 * Holds what the pending order dialog shows for one order: a header row model, then ticket, type,
 * symbol, placing time and nullable prices. A separate flag says whether to show the stop-limit
 * price.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel

data class PendingOrderDialogDataModel(
    val pendingPositionHeaderData: PositionsItemUiModel,
    val pendingPositionTicket: Long?,
    val pendingPositionType: Int?,
    val pendingPositionSymbol: String?,
    val placingTime: String,
    val stopLimitPrice: Double?,
    val needShowStopLimitPrice: Boolean,
    val orderPrice: Double?,
    val takeProfitPrice: Double?,
    val stopLossPrice: Double?,
)
