/*
 * Builds the open-position dialog's MVI store by handing the constructor's dependencies, in its
 * init block, to two middlewares, a reducer and three observers registered on the Store base
 * class. LabelHelper is shared by the first middleware and the reducer, while the tick subscribe
 * and unsubscribe use cases go only to the ticks middleware. How actions move between these parts
 * is decided by Store.
 */
package com.elredex.presentation.screens.account.openpositiondialog.mvi

import android.content.Context
import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import datetime.DateTimeHelper
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import socket.UnsubscribeOnTicksUseCase
import transactions.OpenTransactionsUseCase
import socket.SubscribeOnTicksUseCase
import webview.GetWebViewHostUseCase
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.openpositiondialog.middleware.OpenPositionDialogMiddleware
import com.elredex.presentation.screens.account.openpositiondialog.middleware.OpenPositionDialogTicksMiddleware
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogTransactionsObserver

/**
 * The class is open so it can be subclassed, and its constructor parameters are not kept as
 * properties, only passed on during init.
 */
open class OpenPositionDialogStore constructor(
    context: Context,
    labelHelper: LabelHelper,
    openPositionDialogSocketObserver: OpenPositionDialogSocketObserver,
    openPositionDialogTransactionsObserver: OpenPositionDialogTransactionsObserver,
    openPositionDialogInstrumentsObserver: OpenPositionDialogInstrumentsObserver,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    positionsFlowHelper: InstrumentHelperContract,
    dateTimeHelper: DateTimeHelper,
    sendAnalyticsEvent: SendAnalyticsEvent,
    subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    unsubscribeOnTicksUseCase: UnsubscribeOnTicksUseCase,
    openTransactionsUseCase: OpenTransactionsUseCase,
    getCachedActiveAccountUseCase: AccountDataUseCase
) : Store<OpenPositionDialogState, OpenPositionDialogAction, OpenPositionDialogNews>() {
    init {
        // Middlewares are listed with the general dialog middleware first and the ticks middleware
        // second, and the explicit type argument lets both be held as Middleware of
        // OpenPositionDialogAction.
        setMiddlewares(listOf<Middleware<OpenPositionDialogAction>>(
            OpenPositionDialogMiddleware(context,
                labelHelper, getWebViewHostUseCase, positionsFlowHelper, dateTimeHelper, sendAnalyticsEvent, openTransactionsUseCase, getCachedActiveAccountUseCase
            ), OpenPositionDialogTicksMiddleware(
                subscribeOnTicksUseCase,
                unsubscribeOnTicksUseCase)))
        setReducer(OpenPositionDialogReducer(labelHelper))
        // Observers are registered as socket, instruments, then transactions, which differs from
        // the constructor's parameter order.
        setObserver(listOf<Observer<OpenPositionDialogAction>>(
            openPositionDialogSocketObserver, openPositionDialogInstrumentsObserver, openPositionDialogTransactionsObserver))
    }
}
