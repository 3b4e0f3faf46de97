/*
 * Holds the view state of the open-position dialog as an immutable data class implementing State.
 * Every field has a default, so an empty instance exists before any data arrives, and changes come
 * from copies with new values.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel

/**
 * Text fields default to empty strings and most flags to false. The take-profit and stop-loss
 * enable flags default to true, and two flags are nullable, starting at null, so readers must
 * treat null apart from false.
 */
data class OpenPositionDialogState(
    val openPositionHeaderData: PositionsItemUiModel = PositionsItemUiModel(),
    val positionIdValue: String = "",
    val isPositionDetailVisible: Boolean = false,
    val openTimeLabel: String = "",
    val openTimeValue: String = "",
    val swapLabel: String = "",
    val swapValue: String = "",
    val takeProfitLabel: String = "",
    val needEnableTakeProfit: Boolean = true,
    val isTakeProfitClearButtonVisible: Boolean = false,
    val stopLossLabel: String = "",
    val needEnableStopLoss: Boolean = true,
    val isStopLossClearButtonVisible: Boolean = false,
    val tradeValueHint: String = "",
    val priceLabel: String = "",
    val needShowNonMarketTime: Boolean? = null,
    val isEnabledConfirmButton: Boolean = false,
    val needShowCancelConfirmButtons: Boolean? = null,
    val needShowLoaderOfModify: Boolean = false,
    val clearButtonLabel: String = "",
    val closeButtonLabel: String = "",
    val cancelButtonLabel: String = "",
    val confirmButtonLabel: String = "",
    val nonMarketTimeLabel: String = ""
) : State
