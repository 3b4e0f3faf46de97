/*
 * Turns dialog actions into a result that carries either a new state or a one-off news event,
 * never both. When the screen opens, the reducer fills every state field from LabelHelper labels
 * and the values in the action's data. Price updates, closing and confirming leave the state alone
 * and only emit news. Any other action yields an empty result.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * Needs only LabelHelper, so every branch apart from the opening one works purely on the action.
 */
class DeletePendingOrderDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<DeletePendingOrderDialogState, DeletePendingOrderDialogAction, DeletePendingOrderDialogNews> {

    /**
     * The header label is followed by a space, the order type's action, then "#", the ticket id
     * and "?"; for example, label L, action A and ticket 42 give "L A #42?".
     */
    private suspend fun getOrderTypeLabel(orderType: AccountOrderType, ticketId: String): String {
        val header =
            labelHelper.getLabel("mobile.close_pending_position.header_title") + " ${orderType.action} #$ticketId?"
        return header
    }

    /**
     * The title's ticket id is taken from positionId through toString, while the confirm news
     * passes the action's own ticketId along unchanged.
     */
    override suspend fun reduce(
        state: DeletePendingOrderDialogState,
        action: DeletePendingOrderDialogAction
    ): ReducerResult<DeletePendingOrderDialogState?, DeletePendingOrderDialogNews?> {
        // Updated lots and prices are sent out as UpdatePrices news instead of being copied into
        // state, so the state's value fields keep the numbers from the moment the dialog opened.
        return when (action) {
            is DeletePendingOrderDialogAction.OnScreenOpened -> ReducerResult(
                state.copy(
                    title = getOrderTypeLabel(
                        action.data.orderType, action.data.positionId.toString()
                    ),
                    lotsTitle = labelHelper.getLabel("mobile.close_pending_position.lots_title"),
                    lotsValue = action.data.lotsValue,
                    orderPriceTitle = labelHelper.getLabel("mobile.close_pending_position.order_price_title"),
                    orderPriceValue = action.data.orderPrice,
                    currentPriceTitle = labelHelper.getLabel("mobile.close_pending_position.current_price_title"),
                    currentPriceValue = action.data.currentPrice,
                    confirmTitle = labelHelper.getLabel("mobile.close_pending_position.confirm_btn"),
                    cancelTitle = labelHelper.getLabel("mobile.close_pending_position.cancel_btn")
                ),
                null
            )

            is DeletePendingOrderDialogAction.UpdateDeletePendingOrderDialog -> ReducerResult(
                null,
                DeletePendingOrderDialogNews.UpdatePrices(
                    lotsValue = action.lotsValue,
                    orderPrice = action.orderPrice,
                    currentPrice = action.currentPrice,
                )
            )

            is DeletePendingOrderDialogAction.CloseDialog -> ReducerResult(
                null,
                DeletePendingOrderDialogNews.CloseOpenDialog,
            )

            is DeletePendingOrderDialogAction.SendConfirmCallbackAndCloseDialog -> ReducerResult(
                null,
                DeletePendingOrderDialogNews.SendConfirmCallbackAndCloseDialog(
                    action.ticketId
                ),
            )

            else -> ReducerResult(null, null)
        }
    }
}
