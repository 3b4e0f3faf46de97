/*
 * Builds the main page store by routing its constructor dependencies into three middlewares, one
 * reducer and two observers, all set once in the init block. DefaultPreference goes to all three
 * middlewares, and LabelHelper goes to both the general middleware and the reducer, so those
 * instances are shared among them. Most other dependencies reach only the general middleware. The
 * grace period and deep link middlewares each receive just one extra dependency.
 */
package com.elredex.presentation.screens.main.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.main.middleware.MainPageDeepLinkMiddleware
import com.elredex.presentation.screens.main.middleware.MainPageGracePeriodMiddleware
import com.elredex.presentation.screens.main.middleware.MainPageMiddleware
import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import com.elredex.presentation.screens.main.observer.MainPageTransactionsObserver

import labels.LabelHelper
import socket.StopSocketConnectionUseCase
import socket.SubscribeOnInitialRequestUseCase
import socket.UnsubscribeFromEverythingUseCase

import app.preferences.DefaultPreference

import usecase.GetDepositsUseCase

import app.account.SignInEmailUseCase
import app.account.AccountDataUseCase
import app.account.SessionUseCase
import app.account.TradeTokenUseCase
import app.account.DepositUseCase

import app.domain.usecase.UserAccessor
import actionbuttons.ActionButtonsHelper2
import app.deeplink.DeepLinkResolver
import app.instrument.InstrumentHelperContract
import notification.AlertUseCase
import analytics.SendAnalyticsEvent
import delay.DelayUseCase
/**
 * Every dependency is a plain constructor parameter rather than a property, so the store keeps
 * none of them itself. Each one lives only inside the middleware, reducer or observer it is passed
 * to.
 */
class MainPageStore(
    labelHelper: LabelHelper,
    context: Context,
    sendAnalyticsEvent: SendAnalyticsEvent,
    stopSocketConnectionUseCase: StopSocketConnectionUseCase,
    defaultPreference: DefaultPreference,
    getCurrentTradeToken: TradeTokenUseCase,
    getActiveAccountUseCase: SignInEmailUseCase,
    mainPageAccountObserver: MainPageAccountObserver,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    setActiveAccountUseCase: DepositUseCase,
    getUserDataUseCase: UserAccessor,
    needShowGracePeriodNotifierUseCase: GetDepositsUseCase,
    actionButtonsHelper: ActionButtonsHelper2,
    unsubscribeFromEverythingUseCase: UnsubscribeFromEverythingUseCase,
    subscribeOnInitialRequestUseCase: SubscribeOnInitialRequestUseCase,
    deepLinkHelper: DeepLinkResolver,
    getContainsUnreadNotificationsUseCase: AlertUseCase,
    delayUseCase: DelayUseCase,
    mainPageTransactionsObserver: MainPageTransactionsObserver,
    getCachedAllAccountsUseCase: SessionUseCase,
    instrumentHelper: InstrumentHelperContract
) : Store<MainPageState, MainPageAction, MainPageNews>() {

    init {
        // Registers the middlewares as a single list in the order general, grace period, deep
        // link. The grace period middleware takes the needShowGracePeriodNotifierUseCase instance,
        // and the deep link middleware takes deepLinkHelper.
        setMiddlewares(

            listOf(
                MainPageMiddleware(
                    context = context,
                    sendAnalyticsEvent = sendAnalyticsEvent,
                    defaultPreference = defaultPreference,
                    getCurrentTradeToken = getCurrentTradeToken,
                    stopSocketConnectionUseCase = stopSocketConnectionUseCase,
                    getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
                    getActiveAccountUseCase = getActiveAccountUseCase,
                    setActiveAccountUseCase = setActiveAccountUseCase,
                    getUserDataUseCase = getUserDataUseCase,
                    actionButtonsHelper = actionButtonsHelper,
                    unsubscribeFromEverythingUseCase = unsubscribeFromEverythingUseCase,
                    subscribeOnInitialRequestUseCase = subscribeOnInitialRequestUseCase,
                    labelHelper = labelHelper,
                    getContainsUnreadNotificationsUseCase = getContainsUnreadNotificationsUseCase,
                    delayUseCase = delayUseCase,
                    getCachedAllAccountsUseCase = getCachedAllAccountsUseCase,
                    instrumentHelper = instrumentHelper
                ),
                MainPageGracePeriodMiddleware(needShowGracePeriodNotifierUseCase, defaultPreference),
                MainPageDeepLinkMiddleware(defaultPreference, deepLinkHelper)
            )

        )

        // The reducer is built with the label helper as its only dependency.
        setReducer(
            reducer = MainPageReducer(labelHelper)
        )
        // Both observers are created outside this class and injected, so the store registers
        // existing instances rather than constructing them.
        setObserver(listOf(mainPageAccountObserver, mainPageTransactionsObserver))
    }
}
