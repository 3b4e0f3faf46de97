/*
 * Defines the one-off events the profile settings screen can emit, each a News subtype holding
 * only what its navigation, message or dialog needs.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class ProfileSettingsNews : News {
    /**
     * Both fields have defaults, so callers may pass only a destination, only a message, or both.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : ProfileSettingsNews()

    data class OpenScreen(val navDirections: NavDirections? = null) : ProfileSettingsNews()

    /**
     * Carries no data, so one shared instance serves every emission.
     */
    object ComeBack : ProfileSettingsNews()

    data class ShowError(val errorMessage: String) : ProfileSettingsNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : ProfileSettingsNews()

    object OpenDarkModeDialog : ProfileSettingsNews()

    data class ShowDisableBiometricDialog(
        val dialogTitle: String,
        val dialogText: String,
        val positiveText: String,
        val negativeText: String
    ) : ProfileSettingsNews()
}
