/*
 * Turns the push-permission screen's lifecycle and button actions into follow-up actions, reading
 * labels and a stored flag and sending analytics events on the way. Each branch returns one
 * action, SetupScreenData, OpenMainPage or RequestPushPermissions, which
 * RequestPushPermissionsScreenReducer turns into state or news, or returns null when nothing
 * follows.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.middleware

import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenAction
import labels.LabelHelper
import app.preferences.DefaultPreference

class RequestPushPermissionsScreenMiddleware(
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<RequestPushPermissionsScreenAction>() {

    override suspend fun effect(action: RequestPushPermissionsScreenAction) = when (action) {
        is RequestPushPermissionsScreenAction.OnScreenOpened -> {
            // All four texts are looked up by key before SetupScreenData is built, so the state
            // receives them together in one action.
            val title = labelHelper.getLabel("mobile.notification_permission.title")
            val description = labelHelper.getLabel("mobile.notification_permission.details")
            val actionButtonLabel = labelHelper.getLabel("mobile.notification_permission.allow")
            val skipButtonLabel = labelHelper.getLabel("mobile.notification_permission.not_now")
            RequestPushPermissionsScreenAction.SetupScreenData(
                title = title,
                description = description,
                actionButtonLabel = actionButtonLabel,
                skipButtonLabel = skipButtonLabel,
            )
        }
        is RequestPushPermissionsScreenAction.OnScreenResumed -> {
            // The flag makes the prompt show once: on the first resume it is false, gets set to
            // true and null keeps the screen open; on any later resume it is true and the user is
            // sent straight to the main page.
            if (defaultPreference.isPushPermissionPromptShown) {
                RequestPushPermissionsScreenAction.OpenMainPage
            } else {
                defaultPreference.isPushPermissionPromptShown = true
                null
            }
        }
        is RequestPushPermissionsScreenAction.OnSkipButtonClicked,
        RequestPushPermissionsScreenAction.OnPushPermissionsNotGranted -> {
            // Skip and denial both send this event and end on the main page.
            sendAnalyticsEvent.send(AnalyticsEvent.NotAllowNotificationsClicked)
            RequestPushPermissionsScreenAction.OpenMainPage
        }
        // A grant navigates like a denial but sends no analytics event.
        RequestPushPermissionsScreenAction.OnPushPermissionsGranted -> RequestPushPermissionsScreenAction.OpenMainPage
        is RequestPushPermissionsScreenAction.OnActionButtonClicked -> {
            // The event goes out before the request; the permission dialog itself is left to
            // whoever handles the RequestPushPermission news.
            sendAnalyticsEvent.send(AnalyticsEvent.AllowNotificationsClicked)
            RequestPushPermissionsScreenAction.RequestPushPermissions
        }
        else -> null
    }
}
