/*
 * Lists the one-shot events the registration account flow can send to its screen: going back,
 * error or info messages, hiding the keyboard, navigation with optional directions, with or
 * without an error, and setting an email.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class RegistrationAccountNews : News {
    object ComeBack : RegistrationAccountNews()
    data class ShowError(
        val errorMessage: String
    ) : RegistrationAccountNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : RegistrationAccountNews()

    object HideKeyboard : RegistrationAccountNews()

    data class OpenNextScreen(
        val navDirections: NavDirections? = null
    ) : RegistrationAccountNews()

    /**
     * Carries a message together with the navigation, so both arrive as a single event.
     */
    data class OpenNextScreenAndError(
        val errorMessage: String,
        val navDirections: NavDirections? = null
    ) : RegistrationAccountNews()

    data class SetEmail(val email: String) : RegistrationAccountNews()
}
