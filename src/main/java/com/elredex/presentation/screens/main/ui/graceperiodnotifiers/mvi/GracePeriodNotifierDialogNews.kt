/*
 * One-off events the dialog reducer emits: a close signal, and a navigation request whose
 * directions default to null.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class GracePeriodNotifierDialogNews : News {
    object CloseNotifierGracePeriodDialog : GracePeriodNotifierDialogNews()
    data class OpenScreen(val navDirections: NavDirections? = null) : GracePeriodNotifierDialogNews()
}
