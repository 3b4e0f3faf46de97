/*
 * Defines the closed set of actions the link-social-network page's MVI layer accepts; because the
 * class is sealed, a `when` over it can be exhaustive, so any new subclass must be handled
 * wherever these actions are matched.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

sealed class LinkSocialNetworkPageAction: Action {

    data class OnScreenOpened(
        val socialNetworkType: SocialNetworkType,
    ) : LinkSocialNetworkPageAction()

    data class OnPasswordChanged(
        val newPassword: String
    ) : LinkSocialNetworkPageAction()

    /**
     * Bundles the page arguments with the typed password, so a handler receives both in one value.
     */
    data class OnLinkAccountClicked(
        val args: LinkSocialNetworkPageArguments,
        val password: String,
    ): LinkSocialNetworkPageAction()

    object OnForgotPasswordClicked : LinkSocialNetworkPageAction()
    object OnBackPressed : LinkSocialNetworkPageAction()
    object OnLinkSuccess : LinkSocialNetworkPageAction()

    /**
     * Keeps the password-specific message and the general message as separate fields, so each can
     * be routed on its own.
     */
    data class OnSignInFailure(
        val errorMessagePassword: String,
        val errorMessageGeneral: String,
    ) : LinkSocialNetworkPageAction()

    data class OnLinkToUserFailure(
        val errorMessageGeneral: String,
    ) : LinkSocialNetworkPageAction()

    object ErrorNetworkConnection : LinkSocialNetworkPageAction()
}
