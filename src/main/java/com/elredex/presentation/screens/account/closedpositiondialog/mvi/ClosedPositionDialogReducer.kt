/*
 * Maps each dialog action to a pair of an optional new state and an optional one-off news event.
 * Opening position details emits news carrying the action's symbol and no state. An update copies
 * the action's values into the current state and fills every label field from LabelHelper using
 * fixed keys. Any other action yields neither.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import labels.LabelHelper
class ClosedPositionDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<ClosedPositionDialogState, ClosedPositionDialogAction, ClosedPositionDialogNews> {
    /**
     * A null in either half of the returned pair means this reducer gives no state change or no
     * news for that action.
     */
    override suspend fun reduce(
        state: ClosedPositionDialogState,
        action: ClosedPositionDialogAction
    ): Pair<ClosedPositionDialogState?, ClosedPositionDialogNews?> = when (action) {
        is ClosedPositionDialogAction.OpenPositionDetailAndCloseDialog -> {
            // State stays null here, so only the news for opening trade details and closing the
            // dialog goes out.
            Pair(null, ClosedPositionDialogNews.OpenTradeDetailAndCloseDialog(action.symbol))
        }
        is ClosedPositionDialogAction.UpdateClosedPositionDialog -> {
            // Labels are fetched again on every update, so they reflect whatever getLabel returns
            // at that moment. The value fields are taken unchanged from the action, except
            // closedByValue, which is translated from the enum.
            Pair(
                state.copy(
                    closedPositionHeaderData = action.closedPositionHeaderData,
                    isPositionDetailVisible = action.isPositionDetailVisible,
                    positionIdValue = action.positionIdValue,
                    openTimeLabel = labelHelper.getLabel("mobile.closed_position_dialog.open_time_label"),
                    openTimeValue = action.openTimeValue,
                    closeTimeLabel = labelHelper.getLabel("mobile.closed_position_dialog.close_time_label"),
                    closeTimeValue = action.closeTimeValue,
                    commissionLabel = labelHelper.getLabel("mobile.closed_position_dialog.commission_label"),
                    commissionValue = action.commissionValue,
                    swapLabel = labelHelper.getLabel("mobile.closed_position_dialog.swap_label"),
                    swapValue = action.swapValue,
                    closedByLabel = labelHelper.getLabel("mobile.closed_position_dialog.closed_by_label"),
                    closedByValue = getClosedByValue(action.typeOfClosedBy),
                    takeProfitLabel = labelHelper.getLabel("mobile.closed_position_dialog.take_profit_label"),
                    takeProfitValue = action.takeProfitPriceValue,
                    stopLossLabel = labelHelper.getLabel("mobile.closed_position_dialog.stop_loss_label"),
                    stopLossValue = action.stopLossPriceValue,
                    tpAndSlHint = labelHelper.getLabel("mobile.closed_position_dialog.not_set_label"),
                    priceLabel = labelHelper.getLabel("mobile.closed_position_dialog.price_label")
                ),
                null
            )
        }
        else -> Pair(null, null)
    }

    /**
     * The when has no else branch, so a new PositionsTypeOfClosedBy constant will not compile
     * until it gets a label here.
     */
    private suspend fun getClosedByValue(by: PositionsTypeOfClosedBy): String = when (by) {
        PositionsTypeOfClosedBy.STOP_OUT -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_stop_out")
        PositionsTypeOfClosedBy.STOP_LOSS -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_stop_loss")
        PositionsTypeOfClosedBy.TAKE_PROFIT -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_take_profit")
        // OTHER is shown with the client-closed label key.
        PositionsTypeOfClosedBy.OTHER -> labelHelper.getLabel("mobile.closed_position_dialog.deals_closed_type_client")
    }
}
