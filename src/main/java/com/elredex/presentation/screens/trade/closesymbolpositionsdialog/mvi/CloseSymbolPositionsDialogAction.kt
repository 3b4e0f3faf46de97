/*
 * Holds the dialog's inputs (open, socket update, confirm, cancel) and the results the middleware
 * returns in one sealed hierarchy. The middleware's effect handles only the four inputs.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi

import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel

sealed class CloseSymbolPositionsDialogAction : Action {
    data class OnScreenOpened(
        val symbolPositionsData: CloseSymbolPositionsDialogDataModel
    ) : CloseSymbolPositionsDialogAction()

    data class OnPositionsUpdated(
        val socketOrderModel: SocketOrderModel?
    ) : CloseSymbolPositionsDialogAction()

    object OnConfirmClicked : CloseSymbolPositionsDialogAction()
    object OnCancelClicked : CloseSymbolPositionsDialogAction()

    /**
     * profitValue is already formatted with sign and currency; profitColorId comes from the summed
     * profit.
     */
    data class UpdateCloseOpenPositionsDialog(
        val profitValue: String,
        val profitColorId: Int
    ) : CloseSymbolPositionsDialogAction()

    object CloseDialog : CloseSymbolPositionsDialogAction()

    /**
     * Carries the ids captured when the dialog opened.
     */
    data class SendConfirmCallbackAndCloseDialog(
        val positionsIds: List<Long>
    ) : CloseSymbolPositionsDialogAction()
}
