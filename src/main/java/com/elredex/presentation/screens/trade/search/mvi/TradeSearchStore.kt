/*
 * Builds the trade search store by installing, during construction, a single middleware that gets
 * all six injected dependencies and a reducer that gets only the label source. The same
 * LabelHelper instance goes to both, so texts from the middleware and from the reducer come from
 * one source.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.trade.search.middleware.TradeSearchMiddleware
import app.account.AccountDataUseCase
import actionbuttons.ActionButtonsHelper2
import app.instrument.InstrumentHelperContract
import app.preferences.DefaultPreference
import labels.LabelHelper
import analytics.SendAnalyticsEvent
open class TradeSearchStore(
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    actionButtonsHelper: ActionButtonsHelper2,
    positionsFlowHelper: InstrumentHelperContract,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<TradeSearchState, TradeSearchAction, TradeSearchNews>() {

    init {
        // Apart from the label source, every dependency reaches only this middleware.
        middlewares =
            listOf(
                TradeSearchMiddleware(
                    labelHelper,
                    defaultPreference,
                    getActiveCachedAccountUseCase,
                    actionButtonsHelper,
                    positionsFlowHelper,
                    sendAnalyticsEvent
                )
            )
        reducer = TradeSearchReducer(
            labelHelper,
        )
    }
}
