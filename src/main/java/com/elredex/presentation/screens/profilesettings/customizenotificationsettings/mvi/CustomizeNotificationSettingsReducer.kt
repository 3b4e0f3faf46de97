/*
 * Maps every screen action to a pair of an optional new state and an optional one-off news event
 * for the notification settings screen. SetupUi copies all texts and switch flags from the UI
 * model at once, while each switch action touches only its own checked flag. The two
 * disable-dialog actions uncheck their switch in the same step that emits the dialog news. The two
 * update actions set the switch to the given value and turn failures into error or network-info
 * news. Navigation and permission requests change no state and return null as the state part.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper

/**
 * labelHelper is used only to read the network-error label for the two update actions.
 */
class CustomizeNotificationSettingsReducer(
    private val labelHelper: LabelHelper
) : Reducer<CustomizeNotificationSettingsState, CustomizeNotificationSettingsAction, CustomizeNotificationSettingsNews> {
    /**
     * Either side of the returned pair may be null: a null first element means the action produced
     * no new state, and a null second element means no event.
     */
    override suspend fun reduce(
        state: CustomizeNotificationSettingsState,
        action: CustomizeNotificationSettingsAction
    ): Pair<CustomizeNotificationSettingsState?, CustomizeNotificationSettingsNews?> {
        // Each branch builds its result with copy, so fields not named in a branch keep their
        // current values; actions not listed fall to the else branch, which yields neither state
        // nor news.
        return when (action) {
            is CustomizeNotificationSettingsAction.SetupUi -> Pair(state.copy(
                    toolbarTitle = action.customizeNotificationSettingsUiModel.toolbarTitle,
                    disabledPushHeader = action.customizeNotificationSettingsUiModel.disabledPushHeader,
                    disabledPushButtonTitle = action.customizeNotificationSettingsUiModel.disabledPushButtonTitle,
                    preferencesHeader = action.customizeNotificationSettingsUiModel.preferencesHeader,
                    preferencesDescription = action.customizeNotificationSettingsUiModel.preferencesDescription,
                    pushTitle = action.customizeNotificationSettingsUiModel.pushTitle,
                    isPushEnabled = action.customizeNotificationSettingsUiModel.isPushEnabled,
                    isPushChecked = action.customizeNotificationSettingsUiModel.isPushChecked,
                    inboxTitle = action.customizeNotificationSettingsUiModel.inboxTitle,
                    isInboxEnabled = action.customizeNotificationSettingsUiModel.isInboxEnabled,
                    isInboxChecked = action.customizeNotificationSettingsUiModel.isInboxChecked
                ), null)

            is CustomizeNotificationSettingsAction.ChangeDisabledPushVisibility -> {
                // Only the visibility flag of the disabled-push message changes, and no event is
                // sent.
                Pair(state.copy(needShowDisabledPushMessage = action.needShow), null)
            }

            is CustomizeNotificationSettingsAction.ShowDisablePushNotificationDialog -> Pair(
                state.copy(isPushChecked = false),
                CustomizeNotificationSettingsNews.ShowDisablePushNotificationDialog(
                    action.title,
                    action.description,
                    action.positiveButtonTitle,
                    action.negativeButtonTitle
                )
            )

            is CustomizeNotificationSettingsAction.ShowDisableInboxNotificationDialog -> Pair(
                state.copy(isInboxChecked = false),
                CustomizeNotificationSettingsNews.ShowDisableInboxNotificationDialog(
                    action.title,
                    action.description,
                    action.positiveButtonTitle,
                    action.negativeButtonTitle
                )
            )

            is CustomizeNotificationSettingsAction.OnBackPressed -> Pair(null, CustomizeNotificationSettingsNews.ComeBack)

            is CustomizeNotificationSettingsAction.OnPushSwitchChanged -> Pair(state.copy(isPushChecked = action.isChecked), null)
            is CustomizeNotificationSettingsAction.OnInboxSwitchChanged -> Pair(state.copy(isInboxChecked = action.isChecked), null)
            is CustomizeNotificationSettingsAction.UpdatePushSwitchState -> {
                // The switch is set to action.isChecked whatever the outcome. When isNetworkError
                // is true, action.errorMessage is dropped and the fixed "mobile.error.network"
                // label is shown with the network-error icon instead. Otherwise the message is
                // shown as ShowError only when it is not empty.
                Pair(
                    state.copy(
                        isPushChecked = action.isChecked
                    ),
                    if (!action.isNetworkError) action.errorMessage.takeIf { !it.isNullOrEmpty() }?.let { CustomizeNotificationSettingsNews.ShowError(it) } else
                        CustomizeNotificationSettingsNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
                )
            }

            is CustomizeNotificationSettingsAction.UpdateInboxSwitchState -> {
                // Same rules as the push update, applied to the inbox switch. For example,
                // isNetworkError false with errorMessage null or empty gives no news at all, while
                // isNetworkError true gives the network info news even when a message is present.
                Pair(
                    state.copy(isInboxChecked = action.isChecked),
                    if (!action.isNetworkError) action.errorMessage.takeIf { !it.isNullOrEmpty() }?.let { CustomizeNotificationSettingsNews.ShowError(it) } else
                        CustomizeNotificationSettingsNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
                )
            }

            is CustomizeNotificationSettingsAction.OpenNotificationSettings -> {
                // The current state is left as is; only the request news is sent.
                Pair(null, CustomizeNotificationSettingsNews.RequestPushPermissionsOrSystemNotificationScreen)
            }

            else -> Pair(null, null)
        }
    }
}
