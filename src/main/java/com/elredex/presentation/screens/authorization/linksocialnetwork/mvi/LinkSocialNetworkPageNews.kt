/*
 * Defines the sealed set of one-off News effects for this page: going back, navigating, showing
 * info or errors, and hiding the keyboard.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class LinkSocialNetworkPageNews : News {

    object ComeBack : LinkSocialNetworkPageNews()

    /**
     * Because `navDirections` defaults to null, this effect can carry only an error message with
     * no destination, while `errorMessage` must always be given.
     */
    data class OpenNextScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String,
    ) : LinkSocialNetworkPageNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String,
    ) : LinkSocialNetworkPageNews()

    data class ShowError(
        val errorMessage: String,
    ) : LinkSocialNetworkPageNews()

    object HideKeyboard : LinkSocialNetworkPageNews()
}
