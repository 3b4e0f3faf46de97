/*
 * Builds the close-position dialog store by handing its base Store one middleware, the reducer and
 * two observers during construction. The middleware gets the instrument helper and the
 * active-account use case, and the reducer gets only the label helper. The socket and instruments
 * observers are passed through as given. Because the class is open it can be subclassed, and this
 * init block runs before any subclass initializer.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.closeopenpositiondialog.middleware.CloseOpenPositionDialogMiddleware
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
open class CloseOpenPositionDialogStore(
    labelHelper: LabelHelper,
    closeOpenPositionDialogSocketObserver: CloseOpenPositionDialogSocketObserver,
    closeOpenPositionDialogInstrumentsObserver: CloseOpenPositionDialogInstrumentsObserver,
    positionsFlowHelper: InstrumentHelperContract,
    getCachedActiveAccountUseCase: AccountDataUseCase
) : Store<CloseOpenPositionDialogState, CloseOpenPositionDialogAction, CloseOpenPositionDialogNews>() {
    init {
        setMiddlewares(
            listOf(
                CloseOpenPositionDialogMiddleware(
                    positionsFlowHelper = positionsFlowHelper,
                    getCachedActiveAccountUseCase = getCachedActiveAccountUseCase
                )
            )
        )
        setReducer(
            CloseOpenPositionDialogReducer(
                labelHelper = labelHelper
            )
        )
        setObserver(
            listOf(
                closeOpenPositionDialogSocketObserver,
                closeOpenPositionDialogInstrumentsObserver
            )
        )
    }
}
