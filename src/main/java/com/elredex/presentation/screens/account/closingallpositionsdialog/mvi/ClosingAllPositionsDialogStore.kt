/*
 * Builds the closing-all-positions dialog store by placing one middleware, the reducer and a
 * socket observer into the base Store. The middleware gets the label, instrument, open-transaction
 * and account dependencies. All wiring runs in the init block, so the pipeline is ready as soon as
 * the store is constructed.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.closingallpositionsdialog.middleware.ClosingAllPositionsDialogMiddleware
import com.elredex.presentation.screens.account.closingallpositionsdialog.observer.ClosingAllPositionsDialogSocketObserver
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import transactions.OpenTransactionsUseCase
import app.account.AccountDataUseCase

open class ClosingAllPositionsDialogStore(
    labelHelper: LabelHelper,
    closingAllPositionsDialogSocketObserver: ClosingAllPositionsDialogSocketObserver,
    instrumentHelper: InstrumentHelperContract,
    openTransactionsUseCase: OpenTransactionsUseCase,
    getCachedActiveAccountUseCase: AccountDataUseCase
) : Store<ClosingAllPositionsDialogState, ClosingAllPositionsDialogAction, ClosingAllPositionsDialogNews>() {

    init {
        // The constructor parameters are not declared as properties. They are only passed on to
        // the middleware and the observer, so the store keeps no reference to them itself.
        setMiddlewares(
            listOf(
                ClosingAllPositionsDialogMiddleware(
                    labelHelper,
                    instrumentHelper,
                    openTransactionsUseCase,
                    getCachedActiveAccountUseCase
                )
            )
        )

        // The reducer holds no fields, so each result depends only on the state and action it
        // receives.
        setReducer(ClosingAllPositionsDialogReducer())

        setObserver(listOf(closingAllPositionsDialogSocketObserver))
    }
}
