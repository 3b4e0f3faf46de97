/*
 * Builds the markets screen store by wiring the injected use cases, helpers and observers into
 * five middlewares, one reducer and three observers. Constructor parameters are only forwarded and
 * are not kept as fields. All wiring runs in init, so the store is configured by the time
 * construction returns, and any subclass init block runs after this setup.
 */
package com.elredex.presentation.screens.markets.main.mvi

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.main.middleware.MarketAccountCacheMiddleware
import com.elredex.presentation.screens.markets.main.middleware.MarketEventsMiddleware
import com.elredex.presentation.screens.markets.main.middleware.MarketsMiddleware
import com.elredex.presentation.screens.markets.main.middleware.MarketsTopNewsMiddleware
import com.elredex.presentation.screens.markets.main.middleware.MarketsTopNewsPriceHistoryMiddleware
import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsInstrumentsObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import config.ConfigProvider
import delay.DelayUseCase
import events.GetNearestUpcomingEventsUseCase
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import markets.MarketsHelper
import app.preferences.DefaultPreference
import news.GetTopNewsUseCase
import app.spa.holder.SpaPresenter
import webview.GetWebViewHostUseCase
import webview.PreferencesUseCase

open class MarketsStore(
    context: Context,
    labelHelper: LabelHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    marketsHelper: MarketsHelper,
    getNearestUpcomingEventsUseCase: GetNearestUpcomingEventsUseCase,
    marketsAccountObserver: MarketsAccountObserver,
    marketsInstrumentsObserver: MarketsInstrumentsObserver,
    marketsSocketObserver: MarketsSocketObserver,
    delayUseCase: DelayUseCase,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    defaultPreference: DefaultPreference,
    getTopNewsUseCase: GetTopNewsUseCase,
    getPricesHistoryUseCase: SpaPresenter,
    sendAnalyticsEvent: SendAnalyticsEvent,
    dailyChangeHelper: ConfigProvider,
    instrumentHelper: InstrumentHelperContract,
    getMarketsSectionUseCase: PreferencesUseCase

) : Store<MarketsState, MarketsAction, MarketsNews>() {

    init {
        // The list order is the order handed to the base Store. labelHelper, delayUseCase,
        // marketsHelper and getMarketsSectionUseCase go to several middlewares, so those
        // middlewares share the same instances.
        setMiddlewares(listOf(
            MarketsMiddleware(context, labelHelper,getWebViewHostUseCase, marketsHelper,getNearestUpcomingEventsUseCase, defaultPreference, sendAnalyticsEvent, instrumentHelper, getMarketsSectionUseCase),
            MarketEventsMiddleware(context, labelHelper, getNearestUpcomingEventsUseCase, delayUseCase, marketsHelper, defaultPreference),
            MarketAccountCacheMiddleware(getActiveCachedAccountUseCase),
            MarketsTopNewsMiddleware(context, labelHelper, marketsHelper, instrumentHelper, getTopNewsUseCase, delayUseCase, dailyChangeHelper, sendAnalyticsEvent, getMarketsSectionUseCase),
            MarketsTopNewsPriceHistoryMiddleware(context, delayUseCase, getPricesHistoryUseCase)))
        // The reducer needs only labelHelper, because it resolves the label keys for the titles
        // and the network error text itself.
        setReducer(MarketsReducer(labelHelper))
        // The three observers are registered as one list, after the middlewares and the reducer
        // are set.
        setObserver(listOf(marketsAccountObserver, marketsInstrumentsObserver, marketsSocketObserver))
    }
}
