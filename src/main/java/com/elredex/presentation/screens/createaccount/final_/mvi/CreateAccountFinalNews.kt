/*
 * Lists the one-off effects the final account-creation screen can emit: navigation, an error
 * message, opening the MT4 app, or going back.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class CreateAccountFinalNews : News {
    /**
     * NavDirections bundles an action id with its arguments.
     */
    internal data class OpenNextScreen(val navDirections: NavDirections) : CreateAccountFinalNews()
    internal data class ShowError(val errorMessage: String) : CreateAccountFinalNews()
    internal data class OpenMt4App(val login: String, val server: String) : CreateAccountFinalNews()
    internal object ComeBack : CreateAccountFinalNews()
}
