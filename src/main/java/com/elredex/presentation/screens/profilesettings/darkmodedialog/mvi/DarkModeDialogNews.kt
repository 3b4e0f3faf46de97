/*
 * Three singleton News events, one for each theme option of the dark-mode dialog.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class DarkModeDialogNews : News {
    object SetDarkModeAndCloseDialog : DarkModeDialogNews()
    object SetLightModeAndCloseDialog : DarkModeDialogNews()
    object SetDeviceModeAndCloseDialog : DarkModeDialogNews()
}
