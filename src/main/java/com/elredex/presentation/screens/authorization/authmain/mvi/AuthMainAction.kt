/*
 * Defines the closed set of actions for the main authorization screen. These are user input
 * events, results handed back by Google sign-in and Facebook login, and follow-up actions that
 * carry an email and provider credentials onward. Because the class is sealed, a `when` over these
 * subtypes can be exhaustive.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import android.content.Intent
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.facebook.login.LoginResult

sealed class AuthMainAction : Action {
    data class OnScreenOpened(val authMainType: AuthMainType) : AuthMainAction()
    object OnBackPressed : AuthMainAction()
    object OnEmailClicked : AuthMainAction()
    object OnGoogleClicked : AuthMainAction()
    object OnFacebookClicked : AuthMainAction()
    object OnQuestionButtonClicked : AuthMainAction()

    /**
     * Carries the raw result code and intent from the Google sign-in activity; the intent may be
     * null.
     */
    data class GoogleActivityResultReceived(
        val resultCode: Int,
        val dataResult: Intent?
    ) : AuthMainAction()

    data class OnFacebookCallbackSuccess(
        val facebookResult: LoginResult
    ) : AuthMainAction()

    /**
     * The error text defaults to an empty string when no message is supplied.
     */
    data class OnFacebookCallbackFailure(
        val facebookError: String = ""
    ) : AuthMainAction()

    object OnFacebookCallbackCancel : AuthMainAction()
    object ErrorNetworkConnection : AuthMainAction()
    object OpenLoginWithEmail : AuthMainAction()
    data class OpenRegistrationWithEmail(
        val authProviderType: AuthProviderType
    ) : AuthMainAction()
    object OpenLoginFlow : AuthMainAction()
    object OpenRegistrationFlow : AuthMainAction()

    data class SignInWithGoogleFailure(
        val googleError: String = ""
    ) : AuthMainAction()

    object OnCheckEmailFailure : AuthMainAction()
    /**
     * Carries the email plus nullable Google and Facebook credentials, alongside a required
     * provider type.
     */
    data class OpenCompleteRegistration(
        val email: String,
        val googleIdToken: String?,
        val facebookAccessToken: String?,
        val authProviderType: AuthProviderType
    ) : AuthMainAction()
    /**
     * Unlike OpenCompleteRegistration, the Google value here is a code rather than an ID token.
     */
    data class OpenLinkScreen(
        val email: String,
        val googleCode: String?,
        val facebookAccessToken: String?,
        val authProviderType: AuthProviderType
    ) : AuthMainAction()
    object OpenCreatePinScreen : AuthMainAction()
}
