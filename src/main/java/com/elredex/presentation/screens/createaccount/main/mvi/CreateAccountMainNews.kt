/*
 * One-off events that the create-account main store emits to its screen. The data classes carry
 * what the view needs: optional NavDirections, an Int icon with message text, or an error message.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class CreateAccountMainNews : News {
    object ComeBack : CreateAccountMainNews()

    data class OpenNextScreenAndHidePasswords(val navDirections: NavDirections? = null) : CreateAccountMainNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : CreateAccountMainNews()

    data class ShowError(val errorMessage: String) : CreateAccountMainNews()

    object HideKeyboard : CreateAccountMainNews()
}
