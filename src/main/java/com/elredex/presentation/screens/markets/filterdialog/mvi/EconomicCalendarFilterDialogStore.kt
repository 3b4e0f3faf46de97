/*
 * Builds the filter dialog's store from one middleware and one reducer, both registered in init.
 * The middleware receives all five dependencies, and the reducer gets only the label helper.
 */
package com.elredex.presentation.screens.markets.filterdialog.mvi

import webview.GetWebViewHostUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.filterdialog.middleware.EconomicCalendarFilterDialogMiddleware
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import markets.MarketsHelper
import analytics.SendAnalyticsEvent
open class EconomicCalendarFilterDialogStore(
    labelHelper: LabelHelper,
    marketsHelper: MarketsHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    instrumentHelperHelper: InstrumentHelperContract,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogAction, EconomicCalendarFilterDialogNews>() {
    init {
        // The list holds a single middleware, so every action routed through middlewares reaches
        // only this one.
        setMiddlewares(
            listOf(
                EconomicCalendarFilterDialogMiddleware(
                    labelHelper,
                    marketsHelper,
                    getWebViewHostUseCase,
                    instrumentHelperHelper,
                    sendAnalyticsEvent
                )
            )
        )
        // The same LabelHelper instance is shared by the middleware and the reducer.
        setReducer(EconomicCalendarFilterDialogReducer(labelHelper))
    }
}
