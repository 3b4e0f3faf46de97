/*
 * Defines every action the connected-services screen can receive as one sealed hierarchy: user
 * input such as clicks and back presses, sign-in results from Google and Facebook, outcomes of
 * loading the user, and link or unlink outcomes for each social network. Because the class is
 * sealed, a `when` over these actions can be exhaustive.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.content.Intent
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.facebook.login.LoginResult

sealed class ConnectedServicesAction : Action {
    object OnScreenOpened : ConnectedServicesAction()
    object OnGoogleClicked : ConnectedServicesAction()
    object OnFacebookClicked : ConnectedServicesAction()
    data class OnDialogUnlinkClicked(val socialNetworkType: SocialNetworkType) : ConnectedServicesAction()
    object OnBackPressed : ConnectedServicesAction()
    /**
     * Carries the raw result code and the Intent from an Android activity result, and the Intent
     * may be null.
     */
    data class GoogleActivityResultReceived(val resultCode: Int, val dataResult: Intent?) : ConnectedServicesAction()
    data class OnFacebookCallbackSuccess(val facebookResult: LoginResult) : ConnectedServicesAction()

    data class OnGettingUserSuccess(val user: UserModel) : ConnectedServicesAction()
    object OnGettingUserFailure : ConnectedServicesAction()
    object ErrorNetworkConnection : ConnectedServicesAction()

    /**
     * The error text defaults to empty, so these failures can be raised without a message.
     */
    data class LinkingWithGoogleFailure(val googleError: String = "") : ConnectedServicesAction()
    data class OnFacebookCallbackFailure(val facebookError: String = "") : ConnectedServicesAction()
    object OnFacebookCallbackCancel : ConnectedServicesAction()

    /**
     * Names which network the link or unlink applied to.
     */
    data class LinkSocialNetworkSuccess(val providerOfLink: SocialNetworkType) : ConnectedServicesAction()
    data class LinkSocialNetworkFailure(val errorMessage: String = "") : ConnectedServicesAction()

    data class UnlinkSocialNetworkSuccess(val providerOfLink: SocialNetworkType) : ConnectedServicesAction()
    data class UnlinkSocialNetworkFailure(val errorMessage: String = "") : ConnectedServicesAction()
}
