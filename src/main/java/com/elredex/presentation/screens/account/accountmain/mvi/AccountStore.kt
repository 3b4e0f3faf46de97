/*
 * Builds the account screen's store from its injected dependencies: four middlewares, one reducer
 * and five observers, all typed on AccountState, AccountAction and AccountNews. None of the 22
 * constructor parameters is kept as a property. Each is only handed on to those components during
 * construction. Some instances are shared by more than one component, such as context,
 * labelHelper, localeHelper, defaultPreference, sendAnalyticsEvent, getMt5TradeUrlUseCase and
 * positionsFlowService, so every component that receives one works with that same object.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import android.content.Context
import app.account.AccountDataUseCase
import app.account.SignInEmailUseCase
import orders.GetClosedOrdersUseCase
import orders.GetMoreClosedOrdersUseCase
import tradeurl.GetMt5TradeUrlUseCase
import webview.GetWebViewHostUseCase
import mf.OpenTransactionsUseCase
import app.domain.usecase.UserAccessor
import datetime.DateTimeHelper
import labels.LabelHelper
import locale.LocaleHelper
import analytics.SendAnalyticsEvent
import app.instrument.InstrumentHelperContract
import app.preferences.DefaultPreference
import positions.PositionsView
import usecase.GetNotificationsUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountmain.middleware.AccountMiddleware
import com.elredex.presentation.screens.account.accountmain.middleware.PositionsListAndStubMiddleware
import com.elredex.presentation.screens.account.accountmain.middleware.PositionsTabsMiddleware
import com.elredex.presentation.screens.account.accountmain.middleware.AccountUpdateUserMiddleware
import com.elredex.presentation.screens.account.accountmain.observer.AccountInstrumentsObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountMainObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountSocketObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountTransactionsObserver
import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver

/**
 * The class is open, so it can be subclassed. Its init block runs before any subclass initializer,
 * so the middlewares, reducer and observers are already set by the time a subclass body executes.
 */
open class AccountStore(
    context: Context,
    labelHelper: LabelHelper,
    localeHelper: LocaleHelper,
    getActiveAccountUseCase: SignInEmailUseCase,
    getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    defaultPreference: DefaultPreference,
    userObserver: UserBannerObserver,
    sendAnalyticsEvent: SendAnalyticsEvent,
    updateUserDataUseCase: GetNotificationsUseCase,
    accountSocketObserver: AccountSocketObserver,
    accountTransactionsObserver: AccountTransactionsObserver,
    accountMainObserver: AccountMainObserver,
    accountInstrumentsObserver: AccountInstrumentsObserver,
    getClosedOrdersUseCase: GetClosedOrdersUseCase,
    getMoreClosedOrdersUseCase: GetMoreClosedOrdersUseCase,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    instrumentHelper: InstrumentHelperContract,
    dateTimeHelper: DateTimeHelper,
    getUserDataUseCase: UserAccessor,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    positionsFlowService: PositionsView,
    openTransactionsUseCase: OpenTransactionsUseCase,
) : Store<AccountState, AccountAction, AccountNews>() {

    /**
     * Wiring happens entirely inside the constructor. A store instance is therefore fully
     * configured before its constructor returns, with no separate setup call to remember.
     */
    init {
        // The middlewares are built here from the raw dependencies and passed to Store as one
        // ordered list. The last entry, AccountUpdateUserMiddleware, returns null for every
        // action, so it adds only its network-guarded side effect.
        setMiddlewares(
            listOf(
                AccountMiddleware(
                    context,
                    labelHelper,
                    getActiveAccountUseCase,
                    getMt5TradeUrlUseCase,
                    localeHelper,
                    sendAnalyticsEvent,
                    getUserDataUseCase,
                    getActiveCachedAccountUseCase,
                    defaultPreference
                ),
                PositionsListAndStubMiddleware(
                    context,
                    labelHelper,
                    defaultPreference,
                    getMt5TradeUrlUseCase,
                    localeHelper,
                    getClosedOrdersUseCase,
                    getMoreClosedOrdersUseCase,
                    getWebViewHostUseCase,
                    instrumentHelper,
                    sendAnalyticsEvent,
                    dateTimeHelper,
                    positionsFlowService,
                    openTransactionsUseCase
                ),
                PositionsTabsMiddleware(sendAnalyticsEvent, positionsFlowService),
                AccountUpdateUserMiddleware(context, updateUserDataUseCase),
            )
        )

        // The reducer receives only labelHelper, the same instance given to the first two
        // middlewares. It has no access to the use cases or other services passed to this store.
        setReducer(AccountReducer(labelHelper))

        // Unlike the middlewares, the five observers arrive already built through the constructor.
        // Their own dependencies are therefore decided by whoever creates the store. All of them
        // are registered as one list.
        setObserver(
            listOf(
                userObserver,
                accountSocketObserver,
                accountMainObserver,
                accountInstrumentsObserver,
                accountTransactionsObserver
            )
        )
    }
}
