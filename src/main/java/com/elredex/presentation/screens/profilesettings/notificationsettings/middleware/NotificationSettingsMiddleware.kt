/*
 * Turns notification-settings screen actions into follow-up actions for the screen, using stored
 * user data, text labels and the device push-permission flag. effect is the single entry point:
 * screen-open and observer actions store a user in the user field, then
 * getInboxNotificationSettings turns that user's settings into sorted row models. Resume and
 * permission-result actions build a colored state label instead. The two fields carry state
 * between calls, so what an action produces depends on which actions came before it.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.middleware

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsAction
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsAction.UpdateAppPushNotificationState
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsAction.UpdateNotificationSettingsData
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model.NotificationTypeUiModel
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import app.domain.grace.AppUtils.isNetworkConnected
import usecase.GetNotificationsUseCase
import app.domain.usecase.UserAccessor

/**
 * Returning null from effect means no follow-up action. The context is used both for the network
 * check and for resolving color resources.
 */
class NotificationSettingsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val updateUserDataUseCase: GetNotificationsUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<NotificationSettingsAction>() {
    /**
     * Shared by the open and observer branches, which write it, and getInboxNotificationSettings,
     * which reads it; while null, that method yields an empty list.
     */
    var user: UserModel? = null
    /**
     * Stays false until the first OnScreenResumed arrives, so a click before any resume is
     * reported as "disable".
     */
    var isPushPermissionsEnabled: Boolean = false

    override suspend fun effect(action: NotificationSettingsAction): NotificationSettingsAction? {
        return when (action) {
            is NotificationSettingsAction.OnScreenOpened -> {
                // A failed read becomes null here (see getUserData), which sends control into the
                // fetch branch below.
                this.user = getUserData()
                // Sent on every open, whether or not user data is present.
                sendAnalyticsEvent.execute(AnalyticsEvent.OpenNotificationSettings)
                if (user == null) {
                    // With no user and no connection, nothing is requested and the screen gets no
                    // data action from this call.
                    if (isNetworkConnected(context)) {
                        updateUserDataUseCase.execute()
                    }
                    // No data action here; the list is expected to arrive later through
                    // UpdateUserFromObserver, which rebuilds it from the observed user.
                    null
                } else {
                    val userNotificationSettings = getInboxNotificationSettings()
                    UpdateNotificationSettingsData(userNotificationSettings)
                }
            }

            is NotificationSettingsAction.UpdateUserFromObserver -> {
                // Replaces any user loaded at open, so the rebuilt list always reflects the latest
                // observed model.
                this.user = action.user
                val userNotificationSettings = getInboxNotificationSettings()
                UpdateNotificationSettingsData(userNotificationSettings)
            }

            is NotificationSettingsAction.OnScreenResumed -> {
                // Only this branch updates the stored flag; the permission-result branch below
                // builds a label without changing it.
                this.isPushPermissionsEnabled = action.isAppPushPermissionsEnabled
                val notificationStateLabel =
                    getAppPushNotificationBlockFragLabel(action.isAppPushPermissionsEnabled)
                UpdateAppPushNotificationState(notificationStateLabel)
            }

            is NotificationSettingsAction.OnRequestPushPermissionsHasResult -> {
                val notificationStateLabel =
                    getAppPushNotificationBlockFragLabel(action.isAppPushPermissionsEnabled)
                UpdateAppPushNotificationState(notificationStateLabel)
            }

            is NotificationSettingsAction.OnChangeAppNotificationClicked -> {
                // Reads the stored flag, so the value reflects the last resume and not any
                // permission result received since.
                val permission = when (isPushPermissionsEnabled) {
                    true -> "enable"
                    false -> "disable"
                }
                sendAnalyticsEvent.execute(AnalyticsEvent.ClickOnDivesPermission(permission))
                null
            }

            else -> null
        }
    }

    private suspend fun getInboxNotificationSettings(): List<NotificationTypeUiModel> {
        val result = arrayListOf<NotificationTypeUiModel>()
        // A missing user or a null settings list both produce an empty list rather than an error.
        val user = this.user ?: return result
        val sortedNotificationSettings =
            user.notificationSettings?.sortedBy { it.inboxNotificationNameType.order } ?: return result

        sortedNotificationSettings.forEach {
            val notificationNameType = it.inboxNotificationNameType
            // An unmatched type yields an empty name, but the row is still added.
            val notificationName = getNotificationName(notificationNameType)
            val pushSwitchEnabled = it.pushNotificationSetting
            val inboxSwitchEnabled = it.inboxNotificationSetting
            val displayNotificationDescription =
                getNotificationSettingDescription(pushSwitchEnabled, inboxSwitchEnabled)

            result.add(
                NotificationTypeUiModel(
                    notificationNameType,
                    notificationName,
                    displayNotificationDescription
                )
            )
        }
        return result
    }

    private suspend fun getNotificationName(notificationNameType: InboxNotificationType): String {
        return when (notificationNameType) {
            InboxNotificationType.ACTIVITY -> labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.notification_type.account")
            InboxNotificationType.SECURITY -> labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.notification_type.security")
            InboxNotificationType.TRADING_ACTIVITY -> labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.notification_type.trading")
            InboxNotificationType.ANNOUNCEMENTS -> labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.notification_type.product_announce")
            InboxNotificationType.MARKETING -> labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.notification_type.marketing")
            InboxNotificationType.ANALYTICS -> labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.notification_type.analytics")
            else -> ""
        }
    }

    private suspend fun getNotificationSettingDescription(
        pushSwitchEnabled: NotificationSettingsType,
        inboxSwitchEnabled: NotificationSettingsType
    ): String {
        // Builds one of four texts: the push label only, the in-app label only, both joined as
        // "push, in-app", or an empty string when neither setting is ENABLED or ALWAYS_ENABLED.
        val displayNotificationType = SpannableStringBuilder()
        if (pushSwitchEnabled == NotificationSettingsType.ENABLED ||
            pushSwitchEnabled == NotificationSettingsType.ALWAYS_ENABLED
        ) {
            val pushLabel =
                labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.push_label")
            displayNotificationType.append(pushLabel)
        }

        if (inboxSwitchEnabled == NotificationSettingsType.ENABLED ||
            inboxSwitchEnabled == NotificationSettingsType.ALWAYS_ENABLED
        ) {
            // The separator is added only when a non-blank push label is already present, so an
            // in-app-only setting shows no leading comma.
            if (displayNotificationType.isNotBlank()) {
                displayNotificationType.append(", ")
            }
            val inAppLabel =
                labelHelper.getLabel("mobile.notification_settings_screen.block_customize_notifications.in_app_label")
            displayNotificationType.append(inAppLabel)
        }
        // Converting to a plain string drops any spans, since only text is appended here.
        return displayNotificationType.toString()
    }

    private suspend fun getAppPushNotificationBlockFragLabel(isEnabled: Boolean): SpannableStringBuilder {
        val stateValueLabel = if (isEnabled) labelHelper.getLabel("mobile.notification_settings_screen.block_app_notifications.device_permissions.enabled_value")
        else labelHelper.getLabel("mobile.notification_settings_screen.block_app_notifications.device_permissions.disabled_value")

        val stateValueSpan = SpannableStringBuilder(stateValueLabel)
        // Enabled text is drawn grey and disabled text red, so the color signals the state
        // alongside the wording.
        val colorId = if (isEnabled) R.color.grey_600 else R.color.red_400
        val stateColor = ContextCompat.getColor(context, colorId)
        // The span covers the whole label, from 0 to its length; inclusive ends make text inserted
        // at either edge take the same color.
        stateValueSpan.setSpan(
            ForegroundColorSpan(stateColor),
            0, stateValueSpan.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return stateValueSpan
    }

    private suspend fun getUserData(): UserModel? {
        // Success yields its value, which may itself be null if the model allows it, and every
        // Failure becomes null.
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                result.value
            }

            is Result.Failure -> {
                null
            }
        }
    }
}
