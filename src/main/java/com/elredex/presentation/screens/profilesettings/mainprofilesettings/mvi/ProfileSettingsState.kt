/*
 * Holds one immutable snapshot of text labels and item titles, visibility flags, the biometric
 * checked flag and a loading flag, and implements the shared State type.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Every text field defaults to an empty string and every flag defaults to false except
 * isSectionTradingVisible, which defaults to true, so a default instance has only that flag set.
 * As a data class, it can produce a new state through copy with only the named fields changed.
 */
data class ProfileSettingsState(
    val toolbarTitle: String = "",
    val sectionGeneralLabel: String = "",
    val sectionProfileLabel: String = "",
    val sectionTradingLabel: String = "",
    val isSectionTradingVisible: Boolean = true,
    val sectionSecurityLabel: String = "",
    val notificationSettingsTitle: String = "",
    val personalDataTitle: String = "",
    val profilePhotoTitle: String = "",
    val securitySettingsTitle: String = "",
    val changePasscodeTitle: String = "",
    val changePasswordTitle: String = "",
    val verificationTitle: String = "",
    val connectedServiceTitle: String = "",
    val biometricTitle: String = "",
    val isBiometricChecked: Boolean = false,
    val isBiometricVisible: Boolean = false,
    val languageTitle: String = "",
    val tradingTerminalTitle: String = "",
    val logOutTitle: String = "",
    val appVersionTitle: String = "",
    val legalDocumentsTitle: String = "",
    val isLegalDocumentsVisible: Boolean = false,
    val isLoading: Boolean = false,
    val sectionOtherLabel: String = "",
    val rateOurAppTitle: String = "",
    val sectionAppearanceLabel: String = "",
    val darkModeTitle: String = ""
) : State
