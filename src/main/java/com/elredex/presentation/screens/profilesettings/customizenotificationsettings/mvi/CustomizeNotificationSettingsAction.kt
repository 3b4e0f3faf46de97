/*
 * Defines every action the customize-notification-settings screen can exchange in its MVI flow.
 * These cover lifecycle and user events (opening, resuming, back press, switch toggles, dialog
 * confirm or cancel) and push-permission results. They also cover commands that set up the UI,
 * toggle the disabled-push hint, open notification settings, show confirmation dialogs or update
 * switch states. Since the class is sealed, an exhaustive `when` over it must handle each subtype.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiModel
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType

sealed class CustomizeNotificationSettingsAction : Action {
    /**
     * Carries only the screen's UI type; the full UI model arrives later through SetupUi.
     */
    data class OnScreenOpened(val customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType) :
        CustomizeNotificationSettingsAction()

    /**
     * Reports whether app push permission is enabled each time the screen resumes.
     */
    data class OnScreenResumed(val isAppPushPermissionsEnabled: Boolean) :
        CustomizeNotificationSettingsAction()

    data class OnRequestPushPermissionsHasResult(val isAppPushPermissionsEnabled: Boolean) :
        CustomizeNotificationSettingsAction()

    /**
     * Payload-free events are singleton objects, so equality is identity.
     */
    object OnBackPressed : CustomizeNotificationSettingsAction()

    object OnDisabledPushButtonClicked : CustomizeNotificationSettingsAction()

    data class OnPushSwitchChanged(val isChecked: Boolean) :
        CustomizeNotificationSettingsAction()

    data class OnInboxSwitchChanged(val isChecked: Boolean) :
        CustomizeNotificationSettingsAction()

    object DisablePushNotificationCanceled : CustomizeNotificationSettingsAction()

    object DisableInboxNotificationCanceled : CustomizeNotificationSettingsAction()

    object DisablePushNotificationConfirmed : CustomizeNotificationSettingsAction()

    object DisableInboxNotificationConfirmed : CustomizeNotificationSettingsAction()

    data class SetupUi(val customizeNotificationSettingsUiModel: CustomizeNotificationSettingsUiModel) :
        CustomizeNotificationSettingsAction()

    data class ChangeDisabledPushVisibility(val needShow: Boolean) :
        CustomizeNotificationSettingsAction()

    object OpenNotificationSettings : CustomizeNotificationSettingsAction()

    data class ShowDisablePushNotificationDialog(
        val title: String,
        val description: String,
        val positiveButtonTitle: String,
        val negativeButtonTitle: String
    ) : CustomizeNotificationSettingsAction()

    /**
     * Shares its fields with the push dialog action; the subtype alone tells which setting is
     * being disabled.
     */
    data class ShowDisableInboxNotificationDialog(
        val title: String,
        val description: String,
        val positiveButtonTitle: String,
        val negativeButtonTitle: String
    ) : CustomizeNotificationSettingsAction()

    /**
     * Callers may pass only isChecked, leaving isNetworkError false and errorMessage empty.
     */
    data class UpdatePushSwitchState(
        val isChecked: Boolean,
        val isNetworkError: Boolean = false,
        val errorMessage: String = ""
    ) : CustomizeNotificationSettingsAction()

    data class UpdateInboxSwitchState(
        val isChecked: Boolean,
        val isNetworkError: Boolean = false,
        val errorMessage: String = ""
    ) : CustomizeNotificationSettingsAction()
}
