/*
 * Builds the close-symbol-positions dialog store from one middleware with instrument and
 * cached-account dependencies, the label-based reducer, and one socket observer.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.middleware.CloseSymbolPositionsDialogMiddleware
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.observer.CloseSymbolPositionsDialogSocketObserver
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
open class CloseSymbolPositionsDialogStore(
    labelHelper: LabelHelper,
    closeSymbolPositionsDialogSocketObserver: CloseSymbolPositionsDialogSocketObserver,
    instrumentHelper: InstrumentHelperContract,
    getCachedActiveAccountUseCase: AccountDataUseCase
) : Store<CloseSymbolPositionsDialogState, CloseSymbolPositionsDialogAction, CloseSymbolPositionsDialogNews>() {

    /**
     * Setup runs in init, so the store is configured once construction ends; labelHelper goes only
     * to the reducer, and the instrument and account dependencies go only to the middleware.
     */
    init {
        setMiddlewares(
            listOf(
                CloseSymbolPositionsDialogMiddleware(
                    instrumentHelper = instrumentHelper,
                    getCachedActiveAccountUseCase = getCachedActiveAccountUseCase
                )
            )
        )
        setReducer(CloseSymbolPositionsDialogReducer(labelHelper = labelHelper))
        // The socket observer is received already built, so its dependencies come from the caller.
        setObserver(
            listOf(
                closeSymbolPositionsDialogSocketObserver
            )
        )
    }

}
