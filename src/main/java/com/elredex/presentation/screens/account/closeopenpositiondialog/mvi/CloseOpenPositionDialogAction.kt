/*
 * Lists, as a sealed set, the inputs the close-open-position dialog's MVI flow accepts: opening
 * data, socket position and instrument updates, confirm and cancel clicks, plus actions carrying a
 * price refresh, a close request or a position id to confirm. A `when` over it can therefore be
 * exhaustive.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel

sealed class CloseOpenPositionDialogAction : Action {

    data class OnScreenOpened(val data: CloseOpenPositionDialogDataModel) : CloseOpenPositionDialogAction()

    /**
     * The order model is nullable, so handling must cope with an update that carries none.
     */
    data class OnPositionsUpdated(val socketOrderModel: SocketOrderModel?) : CloseOpenPositionDialogAction()

    object OnConfirmClicked : CloseOpenPositionDialogAction()

    object OnCancelClicked : CloseOpenPositionDialogAction()

    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : CloseOpenPositionDialogAction()

    data class UpdateCloseOpenPositionDialog(
        val lots: String,
        val currentClosePrice: String,
        val profit: String,
        val profitColor: Int
    ) : CloseOpenPositionDialogAction()

    object CloseDialog : CloseOpenPositionDialogAction()

    data class SendConfirmCallbackAndCloseDialog(val positionId: Long) : CloseOpenPositionDialogAction()
}
