/*
 * Assembles the market trading view store from its parts. The constructor parameters are not kept
 * as fields. They are passed straight to the single MarketTradingViewMiddleware registered in
 * init, alongside MarketTradingViewReducer, and the class has no other logic.
 */
package com.elredex.presentation.screens.markettradingview.mvi

import analytics.SendAnalyticsEvent
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markettradingview.middleware.MarketTradingViewMiddleware
import labels.LabelHelper
import locale.LocaleHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor

open class MarketTradingViewStore(
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    localeHelper: LocaleHelper,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<MarketTradingViewState, MarketTradingViewAction, MarketTradingViewNews>() {

    /**
     * The middleware list and the reducer are set while the object is being constructed, before
     * any caller holds the store.
     */
    init {
        setMiddlewares(
            listOf(
                MarketTradingViewMiddleware(
                    labelHelper,
                    getUserDataUseCase,
                    localeHelper,
                    defaultPreference,
                    sendAnalyticsEvent
                )
            )
        )
        setReducer(MarketTradingViewReducer())
    }

}
