/*
 * Builds the state store for the pending-order dialog by plugging one middleware, one reducer and
 * three observers into the generic Store base, typed by the dialog's state, action and news
 * classes. None of the constructor parameters is kept as a property. Each is handed straight to
 * the component that needs it, and labelHelper goes to both the middleware and the reducer. The
 * socket, instruments and transactions observers each expose a flow of dialog actions, and all
 * three are registered together through setObserver.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.mvi

import android.content.Context
import app.instrument.InstrumentHelperContract
import webview.GetWebViewHostUseCase
import transactions.OpenTransactionsUseCase
import datetime.DateTimeHelper
import labels.LabelHelper
import analytics.SendAnalyticsEvent
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.pendingorderdialog.middleware.PendingOrderDialogMiddleware
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogSocketObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogTransactionsObserver

/**
 * Declared open, so the store can be subclassed.
 */
open class PendingOrderDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    pendingOrderDialogSocketObserver: PendingOrderDialogSocketObserver,
    pendingOrderDialogTransactionsObserver: PendingOrderDialogTransactionsObserver,
    pendingOrderDialogInstrumentsObserver: PendingOrderDialogInstrumentsObserver,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    positionsFlowHelper: InstrumentHelperContract,
    dateTimeHelper: DateTimeHelper,
    sendAnalyticsEvent: SendAnalyticsEvent,
    openTransactionsUseCase: OpenTransactionsUseCase
) : Store<PendingOrderDialogState, PendingOrderDialogAction, PendingOrderDialogNews>() {

    init {
        // Only one middleware is registered, so every use case and helper that is not an observer
        // or the label-only reducer ends up inside it.
        setMiddlewares(
            listOf(
                PendingOrderDialogMiddleware(
                    context,
                    labelHelper,
                    getWebViewHostUseCase,
                    positionsFlowHelper,
                    dateTimeHelper,
                    sendAnalyticsEvent,
                    openTransactionsUseCase
                )
            )
        )
        // The reducer receives only the label helper; all data loading and side effects stay with
        // the middleware.
        setReducer(PendingOrderDialogReducer(labelHelper))
        setObserver(
            listOf(
                pendingOrderDialogSocketObserver,
                pendingOrderDialogInstrumentsObserver,
                pendingOrderDialogTransactionsObserver
            )
        )
    }
}
