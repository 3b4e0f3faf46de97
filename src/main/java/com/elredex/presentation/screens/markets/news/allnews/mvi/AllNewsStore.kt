/*
 * Builds the all-news screen store from its constructor dependencies and registers three
 * middlewares, one reducer and two observers with the base Store. All of them are registered once
 * in init. The middlewares split the work: one handles loading more news, analytics and the socket
 * lifecycle, one loads price history, and one reads cached news. The observers feed instrument and
 * account updates into the same action type that the middlewares and the reducer handle.
 */
package com.elredex.presentation.screens.markets.news.allnews.mvi

import android.content.Context
import app.spa.holder.GetPricesHistoryUseCase
import dailychange.DailyChangeHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.news.allnews.middleware.AllNewsCachedMiddleware
import com.elredex.presentation.screens.markets.news.allnews.middleware.AllNewsMiddleware
import com.elredex.presentation.screens.markets.news.allnews.middleware.AllNewsPriceHistoryMiddleware
import com.elredex.presentation.screens.markets.news.allnews.observer.AllNewsAccountObserver
import com.elredex.presentation.screens.markets.news.allnews.observer.AllNewsInstrumentsObserver
import app.instrument.InstrumentHelper
import news.GetCachedNewsUseCase
import news.GetFirstNewsUseCase
import news.GetMoreNewsUseCase
import labels.LabelHelper
import markets.MarketsHelper
import socket.StartSocketConnectionUseCase
import socket.StopSocketConnectionUseCase
import delay.DelayUseCase
import analytics.SendAnalyticsEvent
/**
 * Open, so a subclass can reuse this wiring. The constructor parameters are not kept as
 * properties; they reach the screen only through the middlewares, reducer and observers built
 * here.
 */
open class AllNewsStore(
    context: Context,
    labelHelper: LabelHelper,
    marketsHelper: MarketsHelper,
    instrumentHelper: InstrumentHelper,
    getFirstNewsUseCase: GetFirstNewsUseCase,
    getCachedNewsUseCase: GetCachedNewsUseCase,
    allNewsInstrumentsObserver: AllNewsInstrumentsObserver,
    delayUseCase: DelayUseCase,
    getMoreNewsUseCase: GetMoreNewsUseCase,
    getPricesHistoryUseCase: GetPricesHistoryUseCase,
    dailyChangeHelper: DailyChangeHelper,
    sendAnalyticsEvent: SendAnalyticsEvent,
    startSocketConnectionUseCase: StartSocketConnectionUseCase,
    stopSocketConnectionUseCase: StopSocketConnectionUseCase,
    allNewsAccountObserver: AllNewsAccountObserver,
) : Store<AllNewsState, AllNewsAction, AllNewsNews>() {

    /**
     * Registration runs during construction, so every middleware, the reducer and both observers
     * are set before any caller can use the store.
     */
    init {
        // Context and delayUseCase go to two middlewares, so both share the same instances.
        // AllNewsCachedMiddleware receives only the cached-news use case.
        setMiddlewares(
            listOf(
                AllNewsMiddleware(
                    context,
                    labelHelper,
                    marketsHelper,
                    instrumentHelper,
                    getFirstNewsUseCase,
                    getMoreNewsUseCase,
                    delayUseCase,
                    dailyChangeHelper,
                    sendAnalyticsEvent,
                    startSocketConnectionUseCase,
                    stopSocketConnectionUseCase
                ),
                AllNewsPriceHistoryMiddleware(context, delayUseCase, getPricesHistoryUseCase),
                AllNewsCachedMiddleware(getCachedNewsUseCase),
            )
        )

        // The reducer gets the same labelHelper instance as AllNewsMiddleware.
        setReducer(AllNewsReducer(labelHelper))
        // Both observers go in one list and emit the same AllNewsAction type.
        setObserver(listOf(allNewsInstrumentsObserver, allNewsAccountObserver))
    }
}
