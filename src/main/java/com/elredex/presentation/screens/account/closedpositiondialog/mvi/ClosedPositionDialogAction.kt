/*
 * Lists the actions for the closed-position dialog. OnScreenOpened and OnPositionDetailClicked are
 * inputs that the middleware answers with UpdateClosedPositionDialog or
 * OpenPositionDetailAndCloseDialog.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy

sealed class ClosedPositionDialogAction : Action {

    data class OnScreenOpened(
        val closedPositionDialogData: ClosedPositionDialogDataModel,
        val needShowPositionDetailIcon: Boolean
    ) : ClosedPositionDialogAction()

    /**
     * Carries no data; the symbol comes from the state the middleware kept from OnScreenOpened.
     */
    object OnPositionDetailClicked : ClosedPositionDialogAction()

    /**
     * Values arrive display-ready: positionIdValue starts with "#", and the take-profit and
     * stop-loss texts are empty when the price was null or zero.
     */
    data class UpdateClosedPositionDialog(
        val closedPositionHeaderData: PositionsItemUiModel,
        val isPositionDetailVisible: Boolean,
        val positionIdValue: String,
        val openTimeValue : String,
        val closeTimeValue: String,
        val commissionValue: String,
        val swapValue: String,
        val typeOfClosedBy: PositionsTypeOfClosedBy,
        val takeProfitPriceValue: String,
        val stopLossPriceValue: String,
    ) : ClosedPositionDialogAction()

    /**
     * symbol may be empty when no OnScreenOpened preceded the click.
     */
    data class OpenPositionDetailAndCloseDialog(
        val symbol: String
    ) : ClosedPositionDialogAction()

}
