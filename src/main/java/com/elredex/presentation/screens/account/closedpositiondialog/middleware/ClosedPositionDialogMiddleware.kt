/*
 * Turns dialog actions into the next action to dispatch. OnScreenOpened stores the position symbol
 * and icon flag, then returns an UpdateClosedPositionDialog built from the dialog data with the id
 * and take-profit/stop-loss values formatted as strings. OnPositionDetailClicked returns
 * OpenPositionDetailAndCloseDialog using the symbol stored earlier, so it depends on
 * OnScreenOpened arriving first. Any other action yields null.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction.OnPositionDetailClicked
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction.OnScreenOpened
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction.OpenPositionDetailAndCloseDialog
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction.UpdateClosedPositionDialog

class ClosedPositionDialogMiddleware : Middleware<ClosedPositionDialogAction>() {

    /**
     * Written only by OnScreenOpened and read by OnPositionDetailClicked; if no open action came
     * first it is still null and the detail action gets an empty symbol.
     */
    var currentPositionSymbol: String? = null
    var needShowPositionDetailIcon: Boolean = false

    override suspend fun effect(action: ClosedPositionDialogAction): ClosedPositionDialogAction? =
        when (action) {
            is OnScreenOpened -> {
                needShowPositionDetailIcon = action.needShowPositionDetailIcon
                currentPositionSymbol = action.closedPositionDialogData.positionSymbol
                UpdateClosedPositionDialog(
                    action.closedPositionDialogData.closedPositionHeaderData,
                    needShowPositionDetailIcon,
                    "#${action.closedPositionDialogData.closedPositionHeaderData.positionId}",
                    action.closedPositionDialogData.openTime,
                    action.closedPositionDialogData.closeTime,
                    action.closedPositionDialogData.commission,
                    action.closedPositionDialogData.swap,
                    action.closedPositionDialogData.typeOfClosedBy,
                    getSlTpValueOrEmpty(action.closedPositionDialogData.takeProfitPrice),
                    getSlTpValueOrEmpty(action.closedPositionDialogData.stopLossPrice)
                )

            }

            is OnPositionDetailClicked -> {
                // orEmpty turns a missing symbol into "" rather than failing.
                OpenPositionDetailAndCloseDialog(currentPositionSymbol.orEmpty())
            }

            else -> null
        }

    /**
     * Returns "" for both null and 0.0, otherwise the Double's default text, e.g. 1.25 gives
     * "1.25".
     */
    private fun getSlTpValueOrEmpty(slTpValue: Double?): String {
        return slTpValue?.let {
            if (slTpValue != 0.0) "$slTpValue" else ""
        }.orEmpty()
    }


}
