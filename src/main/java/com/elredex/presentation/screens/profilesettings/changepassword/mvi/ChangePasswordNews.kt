/*
 * One-off events for the change-password screen, kept apart from its persistent state; each
 * subclass carries only the data its event needs.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class ChangePasswordNews : News {
    object ComeBack : ChangePasswordNews()
    /**
     * Both navigation events default navDirections to null, so they can be sent without a
     * destination.
     */
    data class OpenNextScreenAndHidePasswords(val navDirections: NavDirections? = null) : ChangePasswordNews()
    data class OpenNextScreenAndError(val errorMessage: String, val navDirections: NavDirections? = null) : ChangePasswordNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : ChangePasswordNews()
    data class ShowError(val errorMessage: String) : ChangePasswordNews()
}
