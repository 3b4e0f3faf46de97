package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.News
import l1.z_2

sealed class LinkSocialNetworkPageNews : News {

    object ComeBack : LinkSocialNetworkPageNews()

    /**
     * navDirections defaults to null, so this news can carry just the error message with no
     * navigation target.
     */
    data class OpenNextScreenWithPossibleError(
        val navDirections: z_2? = null,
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
