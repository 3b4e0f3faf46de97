/*
 * Assembles the store for the news filter dialog from one middleware, which receives all five
 * injected helpers, and a reducer. Both are assigned in init, before any action can reach the
 * store.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.mvi

import webview.GetWebViewHostUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.news.filterdialog.middleware.NewsFilterDialogMiddleware
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
import markets.MarketsHelper
import analytics.SendAnalyticsEvent
class NewsFilterDialogStore(
    labelHelper: LabelHelper,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    instrumentHelperHelper: InstrumentHelperContract,
    sendAnalyticsEvent: SendAnalyticsEvent,
    marketsHelper: MarketsHelper
) : Store<NewsFilterDialogState, NewsFilterDialogAction, NewsFilterDialogNews>() {
    init {
        middlewares = listOf(
            NewsFilterDialogMiddleware(
                getWebViewHostUseCase,
                instrumentHelperHelper,
                sendAnalyticsEvent,
                marketsHelper,
                labelHelper
            )
        )
        // The reducer gets only the label helper, so it needs no data access of its own.
        reducer = NewsFilterDialogReducer(labelHelper)
    }
}
