/*
 * Builds the notification settings store by giving the base Store one middleware, one reducer and
 * one observer, all typed on the same state, action and news classes. The constructor dependencies
 * are passed straight through. The middleware gets the context, labels, use cases and analytics,
 * the reducer gets the labels, and the observer is registered as it is.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.mvi

import android.content.Context
import app.domain.usecase.UserAccessor
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.notificationsettings.middleware.NotificationSettingsMiddleware
import com.elredex.presentation.screens.profilesettings.notificationsettings.observer.NotificationSettingsObserver
import labels.LabelHelper
import usecase.GetNotificationsUseCase
import analytics.SendAnalyticsEvent
open class NotificationSettingsStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    updateUserDataUseCase: GetNotificationsUseCase,
    notificationSettingsObserver: NotificationSettingsObserver,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<NotificationSettingsState, NotificationSettingsAction, NotificationSettingsNews>() {
    init {
        // sendAnalyticsEvent is passed by position after named arguments, so it must stay the
        // middleware's fifth constructor parameter.
        middlewares =
            listOf(
                NotificationSettingsMiddleware(
                    context = context,
                    labelHelper = labelHelper,
                    getUserDataUseCase = getUserDataUseCase,
                    updateUserDataUseCase = updateUserDataUseCase,
                    sendAnalyticsEvent
                )
            )
        reducer = NotificationSettingsReducer(labelHelper)
        observer = listOf(notificationSettingsObserver)
    }
}
