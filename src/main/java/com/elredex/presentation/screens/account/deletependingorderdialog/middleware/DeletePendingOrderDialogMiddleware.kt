/*
 * Handles the delete-pending-order dialog's actions and keeps two pieces of state between calls:
 * the ticket being shown and the account's instrument list. OnScreenOpened stores the ticket and
 * OnInstrumentsUpdated stores the instruments. Each positions update looks that ticket up among
 * the pending orders. If the ticket is gone, the dialog closes; otherwise the update returns
 * formatted lots and prices. Digit lookups use whatever instrument list is stored, and that list
 * starts empty. Cancel closes the dialog, and confirm passes on the stored ticket.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.middleware

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogAction
import app.instrument.InstrumentHelperContract
import extensions.formatDecimal
import extensions.longOrZero
class DeletePendingOrderDialogMiddleware(
    private val positionsFlowHelper: InstrumentHelperContract
) : Middleware<DeletePendingOrderDialogAction>() {
    /**
     * Null until OnScreenOpened runs; pending orders are matched against it with ==.
     */
    var currentTicketId: Long? = null
    private var listOfInstrumentsForAccount: List<AccountInstrumentModel> = emptyList()

    override suspend fun effect(action: DeletePendingOrderDialogAction): DeletePendingOrderDialogAction? {
        return when (action) {
            is DeletePendingOrderDialogAction.OnScreenOpened -> {
                currentTicketId = action.data.positionId
                null
            }
            is DeletePendingOrderDialogAction.OnPositionsUpdated -> {
                // A missing socket model, a missing pendings list and the lack of any ticket match
                // all give null here, so the dialog closes once the order leaves the pending list.
                val pendingPosition = action.socketOrderModel?.pendings?.firstOrNull { it.ticket == currentTicketId }
                if (pendingPosition == null) {
                    DeletePendingOrderDialogAction.CloseDialog
                } else {
                    (pendingPosition.symbol ?: "").let { instrument ->
                        val priceDigits = positionsFlowHelper.getInstrumentDigits(
                            instrument,
                            listOfInstrumentsForAccount
                        )
                        // Price fields use the instrument's digits, while lots use the volume step
                        // precision; both come from the stored instrument list.
                        val volumeDigits = positionsFlowHelper.getVolumeStepPrecision(
                            instrument,
                            listOfInstrumentsForAccount
                        )

                        // Each field falls back to an empty string when its source value is null,
                        // so a partly filled order still updates the dialog.
                        DeletePendingOrderDialogAction.UpdateDeletePendingOrderDialog(
                            lotsValue = "${
                                pendingPosition.volume?.let { volume ->
                                    volume.formatDecimal(
                                        volumeDigits, volumeDigits, 1
                                    )
                                } ?: ""
                            }",
                            orderPrice = "${
                                pendingPosition.price?.let { price ->
                                    price.formatDecimal(
                                        priceDigits, priceDigits, 1
                                    )
                                } ?: ""
                            }",
                            currentPrice = "${
                                pendingPosition.currentPriceOfPendingPositions?.let { price ->
                                    price.formatDecimal(
                                        priceDigits, priceDigits, 1
                                    )
                                } ?: ""
                            }"
                        )
                    }
                }
            }
            is DeletePendingOrderDialogAction.OnCancelClicked -> {
                DeletePendingOrderDialogAction.CloseDialog
            }
            is DeletePendingOrderDialogAction.OnConfirmClicked -> {
                DeletePendingOrderDialogAction.SendConfirmCallbackAndCloseDialog(currentTicketId.longOrZero())
            }
            is DeletePendingOrderDialogAction.OnInstrumentsUpdated -> {
                // Replaces the stored list outright, so later updates format with the new digits.
                listOfInstrumentsForAccount = action.tradingInstruments
                null
            }
            else -> null
        }
    }
}
