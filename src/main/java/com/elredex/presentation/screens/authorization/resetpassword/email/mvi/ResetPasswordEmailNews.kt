/*
 * One-off events the reset-password email screen emits next to state changes: an error message, an
 * info message with an icon, navigation carrying an error text, and going back.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class ResetPasswordEmailNews : News {

    data class ShowError(val errorMessage: String) : ResetPasswordEmailNews()
    data class ShowInfo(val icon: Int, val text: String) : ResetPasswordEmailNews()
    data class OpenScreenAndError(val errorMessage: String, val navDirections: NavDirections? = null) :
        ResetPasswordEmailNews()

    object ComeBack : ResetPasswordEmailNews()
}
