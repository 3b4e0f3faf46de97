/*
 * Lists every action the delete-pending-order dialog's MVI flow can receive, as one sealed
 * hierarchy so a when over it stays exhaustive. The first five carry screen input: opening data,
 * socket order updates, button clicks and instrument lists. The last three carry ready values and
 * match the news types of the same names and fields.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel

sealed class DeletePendingOrderDialogAction : Action {
    data class OnScreenOpened(val data: DeletePendingOrderDialogDataModel) : DeletePendingOrderDialogAction()
    /**
     * The order is nullable, so handling must allow an update with no order.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?) : DeletePendingOrderDialogAction()
    object OnConfirmClicked : DeletePendingOrderDialogAction()
    object OnCancelClicked : DeletePendingOrderDialogAction()
    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : DeletePendingOrderDialogAction()

    /**
     * Lots and prices arrive as preformatted strings, not numbers.
     */
    data class UpdateDeletePendingOrderDialog(
        val lotsValue: String,
        val orderPrice: String,
        val currentPrice: String
    ) : DeletePendingOrderDialogAction()
    object CloseDialog : DeletePendingOrderDialogAction()
    data class SendConfirmCallbackAndCloseDialog(val ticketId: Long) : DeletePendingOrderDialogAction()
}
