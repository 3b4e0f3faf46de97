/*
 * Holds the three option labels and their checked flags. They start empty and unchecked until the
 * reducer fills them.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi

import com.elredex.presentation.base.mvi.State

data class DarkModeDialogState(
    val darkModeTitle: String = "",
    val isDarkModeChecked: Boolean = false,
    val lightModeTitle: String = "",
    val isLightModeChecked: Boolean = false,
    val deviceModeTitle: String = "",
    val isDeviceModeChecked: Boolean = false
) : State
