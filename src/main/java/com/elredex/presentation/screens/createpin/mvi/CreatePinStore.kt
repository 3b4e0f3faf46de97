/*
 * At construction, assigns the inherited middlewares and reducer: one middleware built with the
 * analytics sender, and a reducer built with the label helper.
 */
package com.elredex.presentation.screens.createpin.mvi

import analytics.SendAnalyticsEvent
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createpin.middleware.CreatePinMiddleware
import labels.LabelHelper
open class CreatePinStore(labelHelper: LabelHelper, sendAnalyticsEvent: SendAnalyticsEvent) :
    Store<CreatePinState, CreatePinAction, CreatePinNews>() {

    init {
        middlewares = listOf(CreatePinMiddleware(sendAnalyticsEvent))
        reducer = CreatePinReducer(labelHelper)
    }
}
