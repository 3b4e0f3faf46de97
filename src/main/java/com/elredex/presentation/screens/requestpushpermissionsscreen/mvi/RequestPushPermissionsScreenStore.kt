/*
 * Store for the push-permission screen that wires its single middleware and its reducer together.
 * The middleware gets the label lookup, preference and analytics dependencies passed to the
 * constructor; the reducer needs none.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.mvi

import analytics.SendAnalyticsEvent
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.requestpushpermissionsscreen.middleware.RequestPushPermissionsScreenMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference

open class RequestPushPermissionsScreenStore(
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: SendAnalyticsEvent
) :
    Store<RequestPushPermissionsScreenState, RequestPushPermissionsScreenAction, RequestPushPermissionsScreenNews>() {

    init {
        // Only one middleware is registered, so every screen action is handled by
        // RequestPushPermissionsScreenMiddleware.
        setMiddlewares(
            listOf(
                RequestPushPermissionsScreenMiddleware(labelHelper, defaultPreference, sendAnalyticsEvent)
            )
        )
        setReducer(RequestPushPermissionsScreenReducer())
    }
}
