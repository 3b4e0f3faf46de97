/*
 * Builds the dialog's MVI store, which is typed to the dialog's state, action and news classes.
 * The constructor takes the screen's dependencies, and the init block hands them out to three
 * kinds of parts on the Store base class: one middleware, one reducer and three observers. The
 * middleware gets most of the dependencies, and it alone gets the Android context, preferences,
 * analytics, date-time helper and the account and transaction use cases. The reducer gets only the
 * label helper. The observers are passed in already built and are registered as they are.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.mvi

import android.content.Context

import webview.GetWebViewHostUseCase

import datetime.DateTimeHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.positionopeningdialog.middleware.PositionOpeningDialogMiddleware
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogInstrumentsObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogSocketObserver
import com.elredex.presentation.screens.trade.positionopeningdialog.observer.PositionOpeningDialogTransactionsObserver

import app.instrument.InstrumentHelperContract

import labels.LabelHelper
import transactions.OpenTransactionsUseCase

import app.preferences.DefaultPreference

import app.account.AccountDataUseCase

import analytics.SendAnalyticsEvent
/**
 * The constructor parameters are plain parameters, not properties, so they can only be used during
 * construction. The class is open, so it can be subclassed.
 */
open class PositionOpeningDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    positionOpeningDialogSocketObserver: PositionOpeningDialogSocketObserver,
    positionOpeningDialogInstrumentsObserver: PositionOpeningDialogInstrumentsObserver,
    positionOpeningDialogTransactionsObserver: PositionOpeningDialogTransactionsObserver,
    instrumentHelper: InstrumentHelperContract,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent,
    dateTimeHelper: DateTimeHelper,
    defaultPreference: DefaultPreference,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    openTransactionsUseCase: OpenTransactionsUseCase
) : Store<PositionOpeningDialogState, PositionOpeningDialogAction, PositionOpeningDialogNews>() {
    /**
     * The init block runs during construction, so all middlewares, the reducer and the observers
     * are registered by the time the constructor returns. A subclass's own init blocks run only
     * after this one.
     */
    init {
        // A one-element list. The label helper and the instrument helper are also given to other
        // parts, while every other dependency here reaches only this middleware.
        setMiddlewares(
            listOf(
                PositionOpeningDialogMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    instrumentHelper = instrumentHelper,
                    getWebViewHostUseCase = getWebViewHostUseCase,
                    sendAnalyticsEvent = sendAnalyticsEvent,
                    dateTimeHelper = dateTimeHelper,
                    defaultPreference = defaultPreference,
                    getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
                    openTransactionsUseCase = openTransactionsUseCase
                )
            )
        )
        // The reducer receives only the label helper.
        setReducer(
            PositionOpeningDialogReducer(
                labelHelper = labelHelper
            )
        )
        // Spreading the array inside listOf gives a three-element list in this order: socket,
        // instruments, transactions. The result is the same as passing the three observers to
        // listOf directly.
        setObserver(
            listOf(
                *arrayOf(
                    positionOpeningDialogSocketObserver,
                    positionOpeningDialogInstrumentsObserver,
                    positionOpeningDialogTransactionsObserver
                )
            )
        )
    }
}
