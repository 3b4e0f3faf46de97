/*
 * Screen state for the pending order dialog in the MVI layer: text labels and values, a header
 * position model, and flags for which blocks, clear buttons and loaders are shown or which fields
 * are enabled. As a data class, it is changed by copying with new field values.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel

/**
 * Every field has a default, so the no-argument constructor gives the starting state: empty
 * strings, editable price fields, hidden extras and a disabled confirm button. Only
 * needShowCancelConfirmButtons is nullable and starts as null, a third value apart from true and
 * false.
 */
data class PendingOrderDialogState(
    val pendingPositionHeaderData: PositionsItemUiModel = PositionsItemUiModel(),
    val positionIdValue: String = "",
    val isPositionDetailVisible: Boolean = false,
    val placingTimeLabel: String = "",
    val placingTimeValue: String = "",
    val stopLimitPriceLabel: String = "",
    val needShowStopLimitBlock: Boolean = false,
    val needEnableStopLimitPrice: Boolean = true,
    val orderPriceLabel: String = "",
    val needEnableOrderPrice: Boolean = true,
    val takeProfitLabel: String = "",
    val needEnableTakeProfit: Boolean = true,
    val isTakeProfitClearButtonVisible: Boolean = false,
    val stopLossLabel: String = "",
    val needEnableStopLoss: Boolean = true,
    val isStopLossClearButtonVisible: Boolean = false,
    val tradeValueHint: String = "",
    val priceLabel: String = "",
    val needShowNonMarketTime: Boolean = false,
    val isEnabledConfirmButton: Boolean = false,
    val needShowCancelConfirmButtons: Boolean? = null,
    val needShowLoaderOfModify: Boolean = false,
    val clearButtonLabel: String = "",
    val closeButtonLabel: String = "",
    val cancelButtonLabel: String = "",
    val confirmButtonLabel: String = "",
    val nonMarketTimeLabel: String = "",
) : State
