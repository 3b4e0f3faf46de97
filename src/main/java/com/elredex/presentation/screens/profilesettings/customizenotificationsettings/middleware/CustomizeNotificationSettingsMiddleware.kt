/*
 * Drives a notification settings screen for one category, turning screen and switch actions into
 * follow-up actions or null. On open it loads the user, picks that category's settings entry,
 * derives push and inbox switch states, sends an analytics event and builds the UI model. Turning
 * a switch on saves at once. Turning it off first asks for confirmation, and the confirmed action
 * saves. The middleware keeps the chosen entry, the category and both switch flags between
 * actions, so OnScreenOpened must come first; before it, saves carry the NOTHING category and
 * NOTHING settings.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.middleware

import analytics.SendAnalyticsEvent
import analyticsmappers.toAnalyticsCategory
import analyticsmappers.toAnalyticsState
import android.content.Context
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import extensions.toErrorMessage
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsAction
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiModel
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType
import io.sentry.Sentry
import labels.LabelHelper
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import app.domain.usecase.UserAccessor
import app.domain.usecase.UserRepositoryHolder
import app.domain.grace.AppUtils
import app.domain.grace.isNetworkConnected
/**
 * Reads the user through UserAccessor.getUser and saves through the userRepository held by
 * UserRepositoryHolder; the context is used for the network check before saving.
 */
class CustomizeNotificationSettingsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val updateUserNotificationSettingsUseCase: UserRepositoryHolder,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<CustomizeNotificationSettingsAction>() {

    /**
     * Set on each screen open; its notificationSettings list is searched for the entry of the
     * current category.
     */
    var user: UserModel? = null
    /**
     * Null when loading the user failed, the list is null or no entry matches; then both switches
     * are unchecked and disabled, and saves send NOTHING for both channels.
     */
    var notificationSettings: InboxNotificationSettings? = null

    /**
     * Must be assigned before getCorrectNotificationSettings and getNotificationNameType run,
     * because both read it rather than taking the type as an argument.
     */
    var currentUiType: CustomizeNotificationSettingsUiType = CustomizeNotificationSettingsUiType.NOTHING

    /**
     * Local copies of the switch states: incoming switch events are compared with them, they are
     * restored on cancel or failure, and they are sent with every save.
     */
    var isPushNotificationsChecked = false
    var isInboxNotificationsChecked = false

    /**
     * Each branch returns the action to dispatch next, or null when nothing needs to follow.
     */
    override suspend fun effect(action: CustomizeNotificationSettingsAction): CustomizeNotificationSettingsAction? {
        return when (action) {
            is CustomizeNotificationSettingsAction.OnScreenOpened -> {
                currentUiType = action.customizeNotificationSettingsUiType

                user = getUserData()
                notificationSettings = getCorrectNotificationSettings(user?.notificationSettings)

                // Checked and enabled differ: ALWAYS_ENABLED gives checked true but enabled false,
                // so the switch shows on and cannot be moved; DISABLED gives checked false and
                // enabled true.
                isPushNotificationsChecked = isNotificationChecked(notificationSettings, false)
                isInboxNotificationsChecked = isNotificationChecked(notificationSettings, true)

                sendAnalyticsEvent(
                    AnalyticsEvent.OpenedNotificationCategorySettings(
                        category = currentUiType.toAnalyticsCategory(),
                        push = isPushNotificationsChecked.toAnalyticsState(),
                        inbox = isInboxNotificationsChecked.toAnalyticsState(),
                    ),
                )

                // The toolbar title takes the type from the action, which equals currentUiType as
                // set above.
                CustomizeNotificationSettingsAction.SetupUi(
                    CustomizeNotificationSettingsUiModel(
                        toolbarTitle = getCustomizeTitle(action.customizeNotificationSettingsUiType),
                        disabledPushHeader = labelHelper.getLabel("mobile.notification_toggles.app_push_banner.title"),
                        disabledPushButtonTitle = labelHelper.getLabel("mobile.notification_toggles.app_push_banner.description"),
                        preferencesHeader = labelHelper.getLabel("mobile.notification_toggles.title"),
                        preferencesDescription = labelHelper.getLabel("mobile.notification_toggles.sub_title"),
                        pushTitle = getCorrectNotificationTitle(notificationSettings, false),
                        isPushEnabled = isNotificationEnabled(notificationSettings, false),
                        isPushChecked = isPushNotificationsChecked,
                        inboxTitle = getCorrectNotificationTitle(notificationSettings, true),
                        isInboxEnabled = isNotificationEnabled(notificationSettings, true),
                        isInboxChecked = isInboxNotificationsChecked,
                    ),
                )
            }

            is CustomizeNotificationSettingsAction.OnScreenResumed -> {
                // The banner about disabled push is shown exactly when the app lacks push
                // permission.
                CustomizeNotificationSettingsAction.ChangeDisabledPushVisibility(!action.isAppPushPermissionsEnabled)
            }

            is CustomizeNotificationSettingsAction.OnRequestPushPermissionsHasResult -> {
                CustomizeNotificationSettingsAction.ChangeDisabledPushVisibility(!action.isAppPushPermissionsEnabled)
            }

            is CustomizeNotificationSettingsAction.OnDisabledPushButtonClicked -> {
                sendAnalyticsEvent(
                    AnalyticsEvent.SetNotifications(
                        fromPlace = "settings",
                    ),
                )

                CustomizeNotificationSettingsAction.OpenNotificationSettings
            }

            is CustomizeNotificationSettingsAction.OnPushSwitchChanged -> {
                // An event that matches the stored state returns null, so it starts no dialog and
                // no save.
                if (action.isChecked == isPushNotificationsChecked) return null

                // Turning off does not change the stored flag yet; it stays true until the dialog
                // is confirmed, so a cancel has a value to restore.
                if (!action.isChecked) return showDisableNotificationDialog(true)

                updateUserNotificationSettings(true, action.isChecked)
            }

            is CustomizeNotificationSettingsAction.OnInboxSwitchChanged -> {
                if (action.isChecked == isInboxNotificationsChecked) return null

                if (!action.isChecked) return showDisableNotificationDialog(false)

                updateUserNotificationSettings(false, action.isChecked)
            }

            is CustomizeNotificationSettingsAction.DisablePushNotificationCanceled -> {
                // The stored flag is still true here; the UI gets an explicit state so the switch
                // moves back on.
                isPushNotificationsChecked = true

                CustomizeNotificationSettingsAction.UpdatePushSwitchState(
                    isChecked = true,
                )
            }

            is CustomizeNotificationSettingsAction.DisableInboxNotificationCanceled -> {
                isInboxNotificationsChecked = true

                CustomizeNotificationSettingsAction.UpdateInboxSwitchState(
                    isChecked = true,
                )
            }

            is CustomizeNotificationSettingsAction.DisablePushNotificationConfirmed -> {
                // Saving with false is the point where the stored push flag finally becomes false.
                updateUserNotificationSettings(true, false)
            }

            is CustomizeNotificationSettingsAction.DisableInboxNotificationConfirmed -> {
                updateUserNotificationSettings(false, false)
            }

            else -> null
        }
    }

    /**
     * A failure is turned into null and its errors are dropped; a null user then leads to null
     * settings.
     */
    private suspend fun getUserData(): UserModel? {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                result.value
            }

            is Result.Failure -> {
                null
            }
        }
    }

    /**
     * True only for ENABLED or ALWAYS_ENABLED of the chosen channel; a null entry or any other
     * value gives false.
     */
    private fun isNotificationChecked(settings: InboxNotificationSettings?, isInbox: Boolean): Boolean {
        val setting = if (isInbox) settings?.inboxNotificationSetting else settings?.pushNotificationSetting

        return settings != null &&
            (setting == NotificationSettingsType.ENABLED || setting == NotificationSettingsType.ALWAYS_ENABLED)
    }

    /**
     * A switch can be moved only for ENABLED or DISABLED; ALWAYS_ENABLED, ALWAYS_DISABLED and
     * NOTHING lock it.
     */
    private fun isNotificationEnabled(settings: InboxNotificationSettings?, isInbox: Boolean): Boolean {
        val setting = if (isInbox) settings?.inboxNotificationSetting else settings?.pushNotificationSetting

        return settings != null &&
            (setting == NotificationSettingsType.ENABLED || setting == NotificationSettingsType.DISABLED)
    }

    /**
     * Maps each UI type to the domain type of the same name; the exhaustive when fails to compile
     * if a UI type is added without a mapping here.
     */
    private fun getNotificationNameType(customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType): InboxNotificationType {
        return when (customizeNotificationSettingsUiType) {
            CustomizeNotificationSettingsUiType.NOTHING -> InboxNotificationType.NOTHING
            CustomizeNotificationSettingsUiType.ACTIVITY -> InboxNotificationType.ACTIVITY
            CustomizeNotificationSettingsUiType.SECURITY -> InboxNotificationType.SECURITY
            CustomizeNotificationSettingsUiType.TRADING_ACTIVITY -> InboxNotificationType.TRADING_ACTIVITY
            CustomizeNotificationSettingsUiType.ANNOUNCEMENTS -> InboxNotificationType.ANNOUNCEMENTS
            CustomizeNotificationSettingsUiType.MARKETING -> InboxNotificationType.MARKETING
            CustomizeNotificationSettingsUiType.ANALYTICS -> InboxNotificationType.ANALYTICS
        }
    }

    /**
     * Keeps locked values as they are whatever isChecked says. Example: push ALWAYS_ENABLED with
     * isChecked false still sends ALWAYS_ENABLED; push DISABLED with isChecked true sends ENABLED.
     */
    private fun getNotificationSettingsType(
        settings: InboxNotificationSettings?,
        isInbox: Boolean,
        isChecked: Boolean,
    ): NotificationSettingsType {
        // With no entry loaded, both channels are sent as NOTHING.
        if (settings == null) return NotificationSettingsType.NOTHING

        val setting = if (isInbox) settings.inboxNotificationSetting else settings.pushNotificationSetting

        return if (setting == NotificationSettingsType.ALWAYS_ENABLED || setting == NotificationSettingsType.ALWAYS_DISABLED) {
            setting
        } else {
            if (isChecked) NotificationSettingsType.ENABLED else NotificationSettingsType.DISABLED
        }
    }

    /**
     * Returns the first entry whose name type matches the current category, so with duplicates the
     * first one wins; no match or a null list gives null.
     */
    private fun getCorrectNotificationSettings(notificationSettings: List<InboxNotificationSettings>?): InboxNotificationSettings? {
        val notificationNameType = getNotificationNameType(currentUiType)
        var result: InboxNotificationSettings? = null

        notificationSettings?.let { list ->
            for (inboxNotificationSettings in list) {
                if (inboxNotificationSettings.inboxNotificationNameType == notificationNameType) {
                    result = inboxNotificationSettings
                    break
                }
            }
            // This return exits the whole function from inside let, so the elvis branch runs only
            // when the list is null.
            return result
        } ?: return null
    }

    /**
     * A locked channel (ALWAYS_ENABLED or ALWAYS_DISABLED) gets the required variant of its label;
     * a null entry gives an empty title.
     */
    private suspend fun getCorrectNotificationTitle(settings: InboxNotificationSettings?, isInbox: Boolean): String {
        settings ?: return ""

        return if (isInbox) {
            when (settings.inboxNotificationSetting) {
                NotificationSettingsType.ALWAYS_DISABLED,
                NotificationSettingsType.ALWAYS_ENABLED,
                -> {
                    labelHelper.getLabel("mobile.notification_toggles.in_app_required")
                }
                else -> {
                    labelHelper.getLabel("mobile.notification_toggles.in_app")
                }
            }
        } else {
            when (settings.pushNotificationSetting) {
                NotificationSettingsType.ALWAYS_DISABLED,
                NotificationSettingsType.ALWAYS_ENABLED,
                -> {
                    labelHelper.getLabel("mobile.notification_toggles.push_required")
                }
                else -> {
                    labelHelper.getLabel("mobile.notification_toggles.push")
                }
            }
        }
    }

    /**
     * NOTHING has no label and yields an empty toolbar title.
     */
    private suspend fun getCustomizeTitle(customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType): String {
        return when (customizeNotificationSettingsUiType) {
            CustomizeNotificationSettingsUiType.NOTHING -> ""
            CustomizeNotificationSettingsUiType.ACTIVITY -> {
                labelHelper.getLabel("mobile.notification_toggles.account_activity.toolbar_title")
            }
            CustomizeNotificationSettingsUiType.SECURITY -> {
                labelHelper.getLabel("mobile.notification_toggles.security.toolbar_title")
            }
            CustomizeNotificationSettingsUiType.TRADING_ACTIVITY -> {
                labelHelper.getLabel("mobile.notification_toggles.trading.toolbar_title")
            }
            CustomizeNotificationSettingsUiType.ANNOUNCEMENTS -> {
                labelHelper.getLabel("mobile.notification_toggles.product_announce.toolbar_title")
            }
            CustomizeNotificationSettingsUiType.MARKETING -> {
                labelHelper.getLabel("mobile.notification_toggles.marketing.toolbar_title")
            }
            CustomizeNotificationSettingsUiType.ANALYTICS -> {
                labelHelper.getLabel("mobile.notification_toggles.analytics.toolbar_title")
            }
        }
    }

    /**
     * Both dialogs use the same labels; only the action type differs, and that is what later sends
     * the confirm or cancel to the push or the inbox branch.
     */
    private suspend fun showDisableNotificationDialog(isPush: Boolean): CustomizeNotificationSettingsAction {
        return if (isPush) {
            CustomizeNotificationSettingsAction.ShowDisablePushNotificationDialog(
                title = labelHelper.getLabel("mobile.notification_toggles.alert.title"),
                description = labelHelper.getLabel("mobile.notification_toggles.alert.description"),
                positiveButtonTitle = labelHelper.getLabel("mobile.notification_toggles.alert.default_button"),
                negativeButtonTitle = labelHelper.getLabel("mobile.notification_toggles.alert.turn_off"),
            )
        } else {
            CustomizeNotificationSettingsAction.ShowDisableInboxNotificationDialog(
                title = labelHelper.getLabel("mobile.notification_toggles.alert.title"),
                description = labelHelper.getLabel("mobile.notification_toggles.alert.description"),
                positiveButtonTitle = labelHelper.getLabel("mobile.notification_toggles.alert.default_button"),
                negativeButtonTitle = labelHelper.getLabel("mobile.notification_toggles.alert.turn_off"),
            )
        }
    }

    /**
     * Inverts the flag rather than restoring a saved value, which works because
     * updateUserNotificationSettings set it exactly once to the requested value before saving.
     * Example: the push flag goes from false to true, the save fails, the flag goes back to false,
     * and the UI gets false with the message.
     */
    private fun changeSwitchAndShowError(isPush: Boolean, message: String): CustomizeNotificationSettingsAction {
        return if (isPush) {
            isPushNotificationsChecked = !isPushNotificationsChecked

            CustomizeNotificationSettingsAction.UpdatePushSwitchState(
                isChecked = isPushNotificationsChecked,
                errorMessage = message,
            )
        } else {
            isInboxNotificationsChecked = !isInboxNotificationsChecked

            CustomizeNotificationSettingsAction.UpdateInboxSwitchState(
                isChecked = isInboxNotificationsChecked,
                errorMessage = message,
            )
        }
    }

    /**
     * Returns null on success, because the UI already shows the new state; otherwise it returns a
     * switch update that puts the UI back to the previous state.
     */
    private suspend fun updateUserNotificationSettings(
        isPush: Boolean,
        isChecked: Boolean,
    ): CustomizeNotificationSettingsAction? {
        // Offline, the flags are left unchanged, so the UI gets the previous value back; after a
        // confirmed turn-off, for instance, the flag is still true and the switch returns to on.
        if (!context.isNetworkConnected()) {
            return if (isPush) {
                CustomizeNotificationSettingsAction.UpdatePushSwitchState(
                    isChecked = isPushNotificationsChecked,
                    isNetworkError = true,
                )
            } else {
                CustomizeNotificationSettingsAction.UpdateInboxSwitchState(
                    isChecked = isInboxNotificationsChecked,
                    isNetworkError = true,
                )
            }
        }

        // The flag is updated before the request so the settings built below carry the new value;
        // the other channel is sent with its current stored flag.
        if (isPush) {
            isPushNotificationsChecked = isChecked
        } else {
            isInboxNotificationsChecked = isChecked
        }

        return try {
            val updatedSettings = InboxNotificationSettings(
                inboxNotificationNameType = getNotificationNameType(currentUiType),
                pushNotificationSetting = getNotificationSettingsType(notificationSettings, false, isPushNotificationsChecked),
                inboxNotificationSetting = getNotificationSettingsType(notificationSettings, true, isInboxNotificationsChecked),
            )

            when (val result = updateUserNotificationSettingsUseCase.userRepository.updateNotificationSettings(updatedSettings)) {
                is Result.Success -> {
                    sendAnalyticsEvent(
                        AnalyticsEvent.ChangeNotificationCategorySettings(
                            category = currentUiType.toAnalyticsCategory(),
                            push = isPushNotificationsChecked.toAnalyticsState(),
                            inbox = isInboxNotificationsChecked.toAnalyticsState(),
                        ),
                    )

                    null
                }

                is Result.Failure -> {
                    // A blank error text from the result falls back to the default error label.
                    val messageText = result.errors.toErrorMessage().ifBlank {
                        labelHelper.getLabel("mobile.error.default")
                    }

                    changeSwitchAndShowError(isPush, messageText)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; otherwise the Throwable catch
            // below would swallow it and revert the switch.
            throw e
        } catch (e: Throwable) {
            // Any other exception is logged, reported to Sentry and then handled like a failed
            // result, with the default error label.
            Timber.e(e)
            Sentry.captureException(e)

            Timber.e(e)
            val messageText = labelHelper.getLabel("mobile.error.default")

            changeSwitchAndShowError(isPush, messageText)
        }
    }
}
