/*
 * Builds the economic calendar store by handing three middlewares and the reducer to the base
 * Store, typed with this screen's state, action and news. The constructor parameters are not kept
 * as properties. They are only passed on in init, and several are shared, so the same use case or
 * preference instance reaches more than one middleware.
 */
package com.elredex.presentation.screens.markets.economiccalendar.mvi

import android.content.Context
import webview.GetWebViewHostUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarCachedMiddleware
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarEventsMiddleware
import com.elredex.presentation.screens.markets.economiccalendar.middleware.EconomicCalendarMiddleware
import app.instrument.InstrumentHelperContract
import gf.GetCachedEconomicCalendarEventsUseCase
import gf.GetEconomicCalendarEventsUseCase
import gf.GetMoreEconomicCalendarEventsUseCase
import gf.GetMoreEconomicCalendarForFilterEventsUseCase
import labels.LabelHelper
import markets.MarketsHelper
import app.preferences.DefaultPreference
import delay.DelayUseCase
import analytics.SendAnalyticsEvent
open class EconomicCalendarStore(
    context: Context,
    labelHelper: LabelHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    marketsHelper: MarketsHelper,
    getEconomicCalendarEventsUseCase: GetEconomicCalendarEventsUseCase,
    getCachedEconomicCalendarEventsUseCase: GetCachedEconomicCalendarEventsUseCase,
    delayUseCase: DelayUseCase,
    getMoreEconomicCalendarEventsUseCase: GetMoreEconomicCalendarEventsUseCase,
    getMoreEconomicCalendarForFilterEventsUseCase: GetMoreEconomicCalendarForFilterEventsUseCase,
    defaultPreference: DefaultPreference,
    instrumentHelperHelper: InstrumentHelperContract,
    sendAnalyticsEvent: SendAnalyticsEvent
): Store<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews>() {

    init {
        // Middlewares are given to setMiddlewares in this list order. The first and third receive
        // the same events use case, the first and second the same preference, and the reducer gets
        // the same label helper that the first and third receive.
        setMiddlewares(
            listOf(
            EconomicCalendarMiddleware(context, labelHelper, getWebViewHostUseCase, marketsHelper, getEconomicCalendarEventsUseCase, getMoreEconomicCalendarEventsUseCase, getMoreEconomicCalendarForFilterEventsUseCase, defaultPreference, instrumentHelperHelper, sendAnalyticsEvent),
            EconomicCalendarCachedMiddleware(getCachedEconomicCalendarEventsUseCase, defaultPreference),
            EconomicCalendarEventsMiddleware(context, labelHelper, delayUseCase, marketsHelper, getEconomicCalendarEventsUseCase)
            )
        )
        // The middlewares and the reducer are both set in init, so the store has them before its
        // constructor returns.
        setReducer(EconomicCalendarReducer(labelHelper))
    }
}
