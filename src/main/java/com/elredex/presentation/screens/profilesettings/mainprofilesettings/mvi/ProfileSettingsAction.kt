/*
 * Defines the closed set of actions for the profile settings MVI screen: argument-free objects for
 * taps, back presses and lifecycle events, and objects or data classes for outcomes such as
 * initial screen flags, navigation targets, biometric, logout and dev mode results. Because the
 * class is sealed, a `when` over it can be exhaustive, so adding a subtype makes each such
 * exhaustive `when` handle it.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class ProfileSettingsAction : Action{
    /**
     * Each object is a singleton with no fields, so any two uses of the same action are the same
     * instance and carry no extra data.
     */
    object OnScreenOpened : ProfileSettingsAction()
    object OnBackPressed : ProfileSettingsAction()
    object OnNotificationSettingsClicked : ProfileSettingsAction()
    object OnPersonalDataClicked : ProfileSettingsAction()
    object OnProfilePhotoClicked : ProfileSettingsAction()
    object OnSecuritySettingsClicked : ProfileSettingsAction()
    object OnChangePasscodeClicked : ProfileSettingsAction()
    object OnLegalDocumentsClicked : ProfileSettingsAction()
    object OnConnectedServicesClicked : ProfileSettingsAction()
    object OnChangePasswordClicked : ProfileSettingsAction()
    object OnVerificationClicked : ProfileSettingsAction()
    object OnChangeLanguageClicked : ProfileSettingsAction()
    object OnTradingTerminalSettingClicked : ProfileSettingsAction()
    object OnBiometricSwitchClicked : ProfileSettingsAction()
    object OnDarkModeClicked : ProfileSettingsAction()
    object DisableBiometricConfirmed : ProfileSettingsAction()
    object DisableBiometricCanceled : ProfileSettingsAction()
    object OnLogOutClicked : ProfileSettingsAction()

    object OnAppVersionClicked : ProfileSettingsAction()

    /**
     * Bundles four independent booleans into one action, and data class equality makes two
     * instances with the same flags compare equal.
     */
    data class InitScreenData(
        val needShowBiometric: Boolean,
        val isBiometricChecked: Boolean,
        val isSectionTradingVisible: Boolean,
        val isLegalDocumentsVisible: Boolean,
    ) : ProfileSettingsAction()

    object ErrorNetworkConnection : ProfileSettingsAction()
    object OpenPersonalDataScreen : ProfileSettingsAction()
    object OpenSpaSecuritySettingsScreen : ProfileSettingsAction()
    object OpenSpaVerificationScreen : ProfileSettingsAction()
    /**
     * The remote scenario travels inside the action, so the data for opening this screen needs no
     * other source.
     */
    data class OpenSpaPersonalDetailsScreen(val remoteScenario: SpaRemoteScenario) : ProfileSettingsAction()
    object OpenSpaWithPersonalData : ProfileSettingsAction()
    object OnBiometricDisabled : ProfileSettingsAction()
    object GetUserFailed : ProfileSettingsAction()
    object LogOutSuccess : ProfileSettingsAction()
    /**
     * The message is a plain non-null String, which may still be empty.
     */
    data class LogOutFailure(val errorMessage: String) : ProfileSettingsAction()
    object ShowDevModeOnInfo: ProfileSettingsAction()
    object ShowDevModeOffInfo: ProfileSettingsAction()

    object OpenDarkModeDialog : ProfileSettingsAction()
}
