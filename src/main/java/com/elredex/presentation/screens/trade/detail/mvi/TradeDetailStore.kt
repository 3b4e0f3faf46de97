/*
 * Builds the store for the trade detail screen. It wires the injected helpers and use cases into a
 * fixed set of middlewares, one reducer and three observers, all while the store is constructed.
 * The class holds no logic of its own. Each constructor parameter is only passed on, and several
 * of them, such as instrumentHelper, dateTimeHelper, labelHelper and
 * getActiveCachedAccountUseCase, go to more than one middleware, so those components work on the
 * same instances. The store is typed on TradeDetailState for state, TradeDetailAction for actions
 * and TradeDetailNews for news.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import android.content.Context

import webview.GetWebViewHostUseCase

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailClientPositionsMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailCombinedPositionsMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailHmrStatusMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailPositionsListAndStubMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailPositionsTabsMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailSentimentsUpdateMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailSpecificationMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailSpecificationUpdateMiddleware
import com.elredex.presentation.screens.trade.detail.middleware.TradeDetailTicksMiddleware
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailInstrumentsObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailSocketObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailTransactionsObserver

import labels.LabelHelper
import app.account.AccountDataUseCase

import actionbuttons.ActionButtonsHelper2

import app.domain.usecase.UserAccessor

import app.instrument.InstrumentHelperContract

import app.preferences.DefaultPreference

import app.spa.holder.SpaInteractor

import positions.PositionsView

import datetime.DateTimeHelper
import currency.GetCurrencySymbolByCodeUseCase

import downloads.DownloadInstrumentsSentimentsUseCase
import downloads.DownloadTradingInstrumentsUseCase

import trading.LoginUseCase
import trading.OpenTransactionsUseCase
import trading.SubscribeOnTicksUseCase

import locale.LocaleHelper
import delay.DelayUseCase
import analytics.SendAnalyticsEvent
/**
 * The class is declared open, so it can be subclassed. The constructor parameters are plain
 * arguments rather than properties, so they can be used only while init runs and are not kept as
 * fields of the store. positionsFlowService and openTransactionsUseCase are each handed to more
 * than one positions middleware, so a change to one of those dependencies affects every middleware
 * that receives it.
 */
open class TradeDetailStore(
    context: Context,
    getUserDataUseCase: UserAccessor,
    defaultPreference: DefaultPreference,
    labelHelper: LabelHelper,
    localeHelper: LocaleHelper,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    instrumentHelper: InstrumentHelperContract,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    tradeDetailSocketObserver: TradeDetailSocketObserver,
    tradeDetailTransactionsObserver: TradeDetailTransactionsObserver,
    tradeDetailInstrumentsObserver: TradeDetailInstrumentsObserver,
    sendAnalyticsEvent: SendAnalyticsEvent,
    actionButtonsHelper: ActionButtonsHelper2,
    dateTimeHelper: DateTimeHelper,
    subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    unsubscribeOnTicksUseCase: LoginUseCase,
    delayUseCase: DelayUseCase,
    getHmrUseCase: SpaInteractor,
    downloadTradingInstrumentsUseCase: DownloadTradingInstrumentsUseCase,
    downloadInstrumentsSentimentsUseCase: DownloadInstrumentsSentimentsUseCase,
    positionsFlowService: PositionsView,
    openTransactionsUseCase: OpenTransactionsUseCase,
    getCurrencySymbolByCodeUseCase: GetCurrencySymbolByCodeUseCase,
) : Store<TradeDetailState, TradeDetailAction, TradeDetailNews>() {
    /**
     * All setup happens in this init block, so the middlewares, reducer and observers are
     * installed before the constructed store reaches whoever created it. Nothing here is loaded
     * lazily or replaced later.
     */
    init {
        // Ten middlewares are built here, each with only the dependencies it needs. The list is
        // typed as Middleware<TradeDetailAction>, so every entry handles the same action type. Two
        // middlewares receive nothing but delayUseCase, and one receives only instrumentHelper.
        // The order in this list is the order passed to setMiddlewares.
        val middlewares = listOf<Middleware<TradeDetailAction>>(
            TradeDetailMiddleware(
                context = context,
                labelHelper = labelHelper,
                getUserDataUseCase = getUserDataUseCase,
                defaultPreference = defaultPreference,
                localeHelper = localeHelper,
                getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
                instrumentHelper = instrumentHelper,
                getWebViewHostUseCase = getWebViewHostUseCase,
                sendAnalyticsEvent = sendAnalyticsEvent,
                actionButtonsHelper = actionButtonsHelper,
                dateTimeHelper = dateTimeHelper,
                downloadInstrumentsSentimentsUseCase = downloadInstrumentsSentimentsUseCase,
            ),
            TradeDetailPositionsListAndStubMiddleware(
                context = context,
                labelHelper = labelHelper,
                getWebViewHostUseCase = getWebViewHostUseCase,
                instrumentHelper = instrumentHelper,
                sendAnalyticsEvent = sendAnalyticsEvent,
                dateTimeHelper = dateTimeHelper,
                getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
                positionsFlowService = positionsFlowService,
                openTransactionsUseCase = openTransactionsUseCase,
            ),
            TradeDetailPositionsTabsMiddleware(
                sendAnalyticsEvent = sendAnalyticsEvent,
                positionsFlowService = positionsFlowService,
                getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
            ),
            TradeDetailCombinedPositionsMiddleware(
                context = context,
                labelHelper = labelHelper,
                instrumentHelper = instrumentHelper,
                sendAnalyticsEvent = sendAnalyticsEvent,
                getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
                dateTimeHelper = dateTimeHelper,
                openTransactionsUseCase = openTransactionsUseCase,
            ),
            TradeDetailTicksMiddleware(
                subscribeOnTicksUseCase = subscribeOnTicksUseCase,
                unsubscribeOnTicksUseCase = unsubscribeOnTicksUseCase,
            ),
            TradeDetailHmrStatusMiddleware(
                context = context,
                delayUseCase = delayUseCase,
                getHmrUseCase = getHmrUseCase,
                getActiveCachedAccountUseCase = getActiveCachedAccountUseCase,
                dateTimeHelper = dateTimeHelper,
            ),
            TradeDetailSpecificationMiddleware(
                labelHelper = labelHelper,
                instrumentHelper = instrumentHelper,
                dateTimeHelper = dateTimeHelper,
                downloadTradingInstrumentsUseCase = downloadTradingInstrumentsUseCase,
                getCurrencySymbolByCodeUseCase = getCurrencySymbolByCodeUseCase,
            ),
            TradeDetailSpecificationUpdateMiddleware(
                delayUseCase = delayUseCase,
            ),
            TradeDetailSentimentsUpdateMiddleware(
                delayUseCase = delayUseCase,
            ),
            TradeDetailClientPositionsMiddleware(
                instrumentHelper = instrumentHelper,
            ),
        )
        // The whole list is registered in one call. To add or remove a middleware, edit the list
        // above, and add a constructor parameter if it needs a new dependency.
        setMiddlewares(middlewares)

        // Unlike most of the middlewares, the reducer gets only labelHelper and instrumentHelper.
        // It has no access to the context, use cases or analytics.
        val reducer = TradeDetailReducer(
            labelHelper = labelHelper,
            instrumentHelper = instrumentHelper,
        )
        // The reducer is installed after the middlewares, and both are in place before the
        // observers are set below.
        setReducer(reducer)

        // The three observers are injected ready-made instead of being built here like the
        // middlewares and reducer. They are registered together as Observer<TradeDetailAction>, so
        // they share the store's action type. They are listed as socket, instruments,
        // transactions, which differs from the order in which they appear among the constructor
        // parameters.
        setObserver(
            listOf<Observer<TradeDetailAction>>(
                tradeDetailSocketObserver,
                tradeDetailInstrumentsObserver,
                tradeDetailTransactionsObserver,
            ),
        )
    }
}
