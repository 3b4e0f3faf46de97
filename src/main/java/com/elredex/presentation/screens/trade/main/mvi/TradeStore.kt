/*
 * Builds the trade screen's store by wiring a reducer, five middlewares and three observers around
 * the TradeState, TradeAction and TradeNews types. The injected collaborators are split among the
 * middlewares: TradeMiddleware gets most use cases, while price history, account cache and HMR
 * status each get a small set. Delay, context, date-time and HMR dependencies are shared across
 * several middlewares. The reducer receives only the label helper, and the observers are handed
 * over as given. All wiring happens once in the init block, so both constructors end up with the
 * same setup.
 */
package com.elredex.presentation.screens.trade.main.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.main.middleware.TradeAccountCacheMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradeAccountCardMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradeHmrStatusMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradeMiddleware
import com.elredex.presentation.screens.trade.main.middleware.TradePricesHistoryMiddleware
import com.elredex.presentation.screens.trade.main.observer.TradeAccountObserver
import com.elredex.presentation.screens.trade.main.observer.TradeInstrumentsObserver
import com.elredex.presentation.screens.trade.main.observer.TradeSocketObserver
import instrumentcategories.GetTradingInstrumentCategoriesUseCase
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import ticks.SubscribeOnTicksFilteredUseCase
import app.account.AccountDataUseCase
import app.account.DepositUseCase
import app.spa.holder.SpaInteractor
import app.spa.holder.SpaPresenter
import webview.GetWebViewHostUseCase
import dailychange.ConfigProvider
import datetime.DateTimeHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor
import delay.DelayUseCase
import analytics.SendAnalyticsEvent
/**
 * Each argument is used by its declared type, so setActiveAccountUseCase supplies the
 * DepositUseCase and getPricesHistoryUseCase supplies the SpaPresenter.
 */
class TradeStore(
    context: Context,
    labelHelper: LabelHelper,
    tradeAccountObserver: TradeAccountObserver,
    tradeSocketObserver: TradeSocketObserver,
    tradeInstrumentsObserver: TradeInstrumentsObserver,
    getTradingInstrumentCategoriesUseCase: GetTradingInstrumentCategoriesUseCase,
    setActiveAccountUseCase: DepositUseCase,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    instrumentHelper: InstrumentHelperContract,
    subscribeOnTicksFilteredUseCase: SubscribeOnTicksFilteredUseCase,
    defaultPreference: DefaultPreference,
    getPricesHistoryUseCase: SpaPresenter,
    delayUseCase: DelayUseCase,
    getUserDataUseCase: UserAccessor,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    dailyChangeHelper: ConfigProvider,
    sendAnalyticsEvent: SendAnalyticsEvent,
    getHmrUseCase: SpaInteractor,
    dateTimeHelper: DateTimeHelper
) : Store<TradeState, TradeAction, TradeNews>() {

    /** The store as TradeStoreModule names its dependencies (Koin resolves each by its type). */
    constructor(
        context: Context,
        labelHelper: LabelHelper,
        accountObserver: TradeAccountObserver,
        socketObserver: TradeSocketObserver,
        allAccountsAdapterRef: GetTradingInstrumentCategoriesUseCase,
        depositUseCase: DepositUseCase,
        getWebViewHostUseCase: GetWebViewHostUseCase,
        instrumentHelper: InstrumentHelperContract,
        tradeHelper: SubscribeOnTicksFilteredUseCase,
        preference: DefaultPreference,
        spaPresenter: SpaPresenter,
        delayUseCase: DelayUseCase,
        getUserUseCase: UserAccessor,
        getAccountUseCase: AccountDataUseCase,
        configProvider: ConfigProvider,
        analyticsUseCase: SendAnalyticsEvent,
        instrumentsObserver: TradeInstrumentsObserver,
        trade2SpaInteractor: SpaInteractor,
        dateTimeHelper: DateTimeHelper
    ) : this(
        context, labelHelper, accountObserver, socketObserver, instrumentsObserver, allAccountsAdapterRef, depositUseCase,
        getWebViewHostUseCase, instrumentHelper, tradeHelper, preference, spaPresenter, delayUseCase, getUserUseCase,
        getAccountUseCase, configProvider, analyticsUseCase, trade2SpaInteractor, dateTimeHelper
    )

    /**
     * This block runs for both constructors, because the secondary one delegates here with its
     * arguments reordered (the instruments observer moves to fifth place).
     */
    init {
        // TradeAccountCardMiddleware takes no dependencies. getHmrUseCase and dateTimeHelper go to
        // both TradeMiddleware and TradeHmrStatusMiddleware, and delayUseCase goes to both the
        // price history and HMR status middlewares, so these instances are shared between them.
        setMiddlewares(
            listOf(
                TradeAccountCardMiddleware(),
                TradeMiddleware(
                    context,
                    labelHelper,
                    getTradingInstrumentCategoriesUseCase,
                    setActiveAccountUseCase,
                    getWebViewHostUseCase,
                    instrumentHelper,
                    subscribeOnTicksFilteredUseCase,
                    getUserDataUseCase,
                    defaultPreference,
                    dailyChangeHelper,
                    sendAnalyticsEvent,
                    getHmrUseCase,
                    dateTimeHelper
                ),
                TradePricesHistoryMiddleware(
                    getPricesHistoryUseCase,
                    context,
                    delayUseCase
                ),
                TradeAccountCacheMiddleware(
                    getActiveCachedAccountUseCase
                ),
                TradeHmrStatusMiddleware(
                    context,
                    delayUseCase,
                    getHmrUseCase,
                    dateTimeHelper
                )
            )
        )
        // Each store creates a fresh TradeReducer, so the reducer's mutable account, instrument
        // and stub fields belong to this store alone.
        setReducer(TradeReducer(labelHelper))
        // The observers are passed in the order account, socket, instruments.
        setObserver(
            listOf(
                tradeAccountObserver,
                tradeSocketObserver,
                tradeInstrumentsObserver
            )
        )
    }


}
