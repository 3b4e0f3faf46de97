/*
 * Inputs for the dark-mode dialog middleware: screen opened and three option clicks, plus
 * UpdateUi, whose first three flags mark the selected theme and whose last requests closing the
 * dialog.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class DarkModeDialogAction : Action {
    object OnScreenOpened : DarkModeDialogAction()
    object OnDarkModeClicked : DarkModeDialogAction()
    object OnLightModeClicked : DarkModeDialogAction()
    object OnDeviceModeClicked : DarkModeDialogAction()

    data class UpdateUi(
        val isDarkModeEnabled: Boolean = false,
        val isLightModeEnabled: Boolean = false,
        val isDeviceModeEnabled: Boolean = false,
        val needCloseDialog: Boolean = false
    ) : DarkModeDialogAction()
}
