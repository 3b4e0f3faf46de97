/*
 * Builds the delete-pending-order dialog store from its parts. It registers one middleware built
 * from the instrument helper, a reducer that resolves label keys through LabelHelper, and two
 * observers, for socket and instrument events. All the wiring is done once, at construction.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.deletependingorderdialog.middleware.DeletePendingOrderDialogMiddleware
import com.elredex.presentation.screens.account.deletependingorderdialog.observer.DeletePendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.deletependingorderdialog.observer.DeletePendingOrderDialogSocketObserver
import app.instrument.InstrumentHelperContract
import labels.LabelHelper

/**
 * None of the constructor parameters is kept as a property; each one is only handed to the
 * middleware, the reducer or the observer list in init.
 */
open class DeletePendingOrderDialogStore(
    labelHelper: LabelHelper,
    deletePendingOrderDialogSocketObserver: DeletePendingOrderDialogSocketObserver,
    deletePendingOrderDialogInstrumentsObserver: DeletePendingOrderDialogInstrumentsObserver,
    positionsFlowHelper: InstrumentHelperContract,
) : Store<DeletePendingOrderDialogState, DeletePendingOrderDialogAction, DeletePendingOrderDialogNews>() {

    init {
        // This is the only middleware, and it receives positionsFlowHelper under the
        // InstrumentHelperContract type.
        setMiddlewares(
            listOf(
                DeletePendingOrderDialogMiddleware(
                    positionsFlowHelper
                )
            )
        )
        setReducer(DeletePendingOrderDialogReducer(labelHelper))
        // The socket observer is listed before the instruments observer.
        setObserver(
            listOf(
                deletePendingOrderDialogSocketObserver,
                deletePendingOrderDialogInstrumentsObserver
            )
        )
    }
}
