/*
 * Builds the SPA screen's store from one SpaMiddleware and one SpaReducer, then registers both
 * with the base Store typed on SpaState, SpaAction and SpaNews. Each constructor argument is
 * passed unchanged to the middleware under the same parameter name. Only labelHelper also goes to
 * the reducer, so the two share that instance. The class is open, so it can be subclassed.
 */
package com.elredex.presentation.screens.spa.mvi

import android.content.Context
import webview.GetWebViewHostUseCase
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.eventbus.EventBusHandler
import app.preferences.DefaultPreference
import app.profile.state.UserRepositoryHolder
import com.appsflyer.AppsFlyerLib
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.spa.middleware.SpaMiddleware
import labels.LabelHelper
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
import usecase.GetNotificationsUseCase
import analytics.SendAnalyticsEvent
open class SpaStore(
    context: Context,
    getFullSpaUseCase: GetFullSpaUseCase,
    getSsoSpaUseCase: GetSsoSpaUseCase,
    labelHelper: LabelHelper,
    downloadTranslationUseCase: UserRepositoryHolder,
    updateUserDataUseCase: GetNotificationsUseCase,
    defaultPreference: DefaultPreference,
    clearUserDataUseCase: ClearUserDataUseCase,
    getUserDataUseCase: UserAccessor,
    appsFlyer: AppsFlyerLib,
    sendAnalyticsEvent: SendAnalyticsEvent,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    eventBus: EventBusHandler
) : Store<SpaState, SpaAction, SpaNews>() {

    init {
        // The list holds exactly one middleware; any other middleware must be appended here before
        // the list is handed to setMiddlewares.
        val middlewares = listOf(
            SpaMiddleware(
                context = context,
                getFullSpaUseCase = getFullSpaUseCase,
                getSsoSpaUseCase = getSsoSpaUseCase,
                labelHelper = labelHelper,
                downloadTranslationUseCase = downloadTranslationUseCase,
                updateUserDataUseCase = updateUserDataUseCase,
                defaultPreference = defaultPreference,
                clearUserDataUseCase = clearUserDataUseCase,
                getUserDataUseCase = getUserDataUseCase,
                appsFlyer = appsFlyer,
                sendAnalyticsEvent = sendAnalyticsEvent,
                getWebViewHostUseCase = getWebViewHostUseCase,
                eventBus = eventBus
            )
        )
        // Both the middleware and the reducer are set inside init, so the store is fully wired
        // before its constructor returns.
        val reducer = SpaReducer(labelHelper)
        setMiddlewares(middlewares)
        setReducer(reducer)
    }

}
