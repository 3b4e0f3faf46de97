/*
 * Builds the store for the notification settings screen by wiring one middleware, which receives
 * the context, label helper, user accessor, update use case and analytics sender, and one reducer.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.middleware.CustomizeNotificationSettingsMiddleware
import app.domain.usecase.UserAccessor
import app.domain.usecase.UserRepositoryHolder as UpdateUserNotificationSettingsUseCase
import labels.LabelHelper
import analytics.SendAnalyticsEvent
open class CustomizeNotificationSettingsStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    updateUserNotificationSettingsUseCase: UpdateUserNotificationSettingsUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent
    ) : Store<CustomizeNotificationSettingsState, CustomizeNotificationSettingsAction, CustomizeNotificationSettingsNews>() {
    /**
     * The middleware list is set before the reducer, and both get the same labelHelper instance.
     */
    init {
        setMiddlewares(
            listOf(
                CustomizeNotificationSettingsMiddleware(
                    context,
                    labelHelper,
                    getUserDataUseCase,
                    updateUserNotificationSettingsUseCase,
                    sendAnalyticsEvent
                )
            )
        )
        // The reducer needs only labels; the other dependencies go to the middleware alone.
        setReducer(CustomizeNotificationSettingsReducer(labelHelper))
    }

}
