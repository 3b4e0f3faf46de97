/*
 * Lists the sign-in News events: navigation through NavDirections, info and error messages,
 * keyboard hiding and setting the email. Because the class is sealed, handlers over it can be
 * exhaustive.
 */
package com.elredex.presentation.screens.authorization.signin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class SignInNews : News {
    object ComeBack: SignInNews()
    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : SignInNews()
    data class OpenNextScreen(val navDirections: NavDirections) : SignInNews()
    /**
     * Pairs an error message with a navigation target in a single event.
     */
    data class OpenNextScreenAndError(
        val errorMessage: String,
        val navDirections: NavDirections
    ) : SignInNews()
    data class ShowError(val errorMessage: String) : SignInNews()
    object HideKeyboard : SignInNews()
    data class SetEmail(val email: String) : SignInNews()
}
