/*
 * Defines the dialog's one-off events: closing it, or opening a screen from optional
 * NavDirections, which default to null.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class GracePeriodInfoDialogNews : News {
    object CloseInfoDialog : GracePeriodInfoDialogNews()
    data class OpenScreen(val navDirections: NavDirections? = null) : GracePeriodInfoDialogNews()
}
