/*
 * Maps each action of the main authorization screen to a pair of an optional new state and an
 * optional one-shot news event. When the screen opens, it fills every visible text from
 * LabelHelper and picks create-account or log-in wording by the flow type. A Google or Facebook
 * click turns the loading flag on and emits news to start that sign-in. Failures, cancels and the
 * next-step results turn it off. Navigation actions wrap a generated fragment direction in
 * OpenScreen, and any unmatched action yields two nulls.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import android.app.Activity
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainFragmentDirections
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * labelHelper is the only dependency and every text is looked up through it by key. The exceptions
 * are the error messages carried in by the Google and Facebook failure actions, which are shown as
 * they arrive.
 */
class AuthMainReducer(
    private val labelHelper: LabelHelper
) : Reducer<AuthMainState, AuthMainAction, AuthMainNews> {

    /**
     * The first slot of the returned pair is the new state and the second is the news. Either may
     * be null, so one action can update the screen, emit an event, do both, or do neither.
     */
    override suspend fun reduce(
        state: AuthMainState,
        action: AuthMainAction
    ): Pair<AuthMainState?, AuthMainNews?> {
        // Branches that only navigate return a null state and never touch isLoading. Branches that
        // copy the state keep every field they do not name. For GoogleActivityResultReceived,
        // isLoading stays true only when resultCode equals Activity.RESULT_OK; a cancelled result
        // (RESULT_CANCELED) turns loading off without any news.
        return when (action) {
            is AuthMainAction.OnScreenOpened -> {
                // These three values are declared without initializers and assigned once in each
                // branch below, so the compiler checks that both paths set all of them.
                val toolbarTitle: String
                val questionLabel: String
                val questionButtonLabel: String

                // Any type other than CREATE_ACCOUNT_FLOW, SIGN_IN_FLOW included, falls to the
                // log-in wording.
                if (action.authMainType == AuthMainType.CREATE_ACCOUNT_FLOW) {
                    toolbarTitle =
                        labelHelper.getLabel("mobile.auth_main.create_account.toolbar_title")
                    questionLabel =
                        labelHelper.getLabel("mobile.auth_main.create_account.question_label")
                    questionButtonLabel =
                        labelHelper.getLabel("mobile.auth_main.create_account.question_button_label")
                } else {
                    toolbarTitle =
                        labelHelper.getLabel("mobile.auth_main.log_in_account.toolbar_title")
                    questionLabel =
                        labelHelper.getLabel("mobile.auth_main.log_in_account.question_label")
                    questionButtonLabel =
                        labelHelper.getLabel("mobile.auth_main.log_in_account.question_button_label")
                }

                // The provider button labels share the same keys in both flows.
                val emailLabel = labelHelper.getLabel("mobile.auth_main.button_email_label")
                val googleLabel = labelHelper.getLabel("mobile.auth_main.button_google_label")
                val facebookLabel = labelHelper.getLabel("mobile.auth_main.button_facebook_label")

                // The news slot is null here because opening the screen only fills in text and
                // leaves isLoading as it was.
                Pair(
                    state.copy(
                        toolbarTitle = toolbarTitle,
                        emailButtonLabel = emailLabel,
                        googleButtonLabel = googleLabel,
                        facebookButtonLabel = facebookLabel,
                        questionLabel = questionLabel,
                        questionButtonLabel = questionButtonLabel
                    ),
                    null
                )
            }
            is AuthMainAction.OnBackPressed -> Pair(
                null,
                AuthMainNews.ComeBack
            )
            is AuthMainAction.OnGoogleClicked -> Pair(
                state.copy(
                    isLoading = true
                ),
                AuthMainNews.OpenGoogleSignIn
            )
            is AuthMainAction.OnFacebookClicked -> Pair(
                state.copy(
                    isLoading = true
                ),
                AuthMainNews.OpenFacebookSignIn
            )
            is AuthMainAction.GoogleActivityResultReceived -> Pair(
                state.copy(
                    isLoading = action.resultCode == Activity.RESULT_OK
                ),
                null
            )
            is AuthMainAction.ErrorNetworkConnection -> Pair(
                state.copy(
                    isLoading = false
                ),
                AuthMainNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            )
            is AuthMainAction.OpenLoginWithEmail -> Pair(
                null,
                AuthMainNews.OpenScreen(
                    AuthMainFragmentDirections.authMainToSignIn()
                )
            )
            is AuthMainAction.OpenRegistrationWithEmail -> Pair(
                null,
                AuthMainNews.OpenScreen(
                    AuthMainFragmentDirections.authMainToRegistrationAccount(
                        RegistrationAccountArguments(
                            authProviderType = action.authProviderType
                        )
                    )
                )
            )
            is AuthMainAction.OpenLoginFlow -> Pair(
                null,
                AuthMainNews.OpenScreen(
                    AuthMainFragmentDirections.authMainToAuthMain(
                        AuthMainType.SIGN_IN_FLOW
                    )
                )
            )
            is AuthMainAction.OpenRegistrationFlow -> Pair(
                null,
                AuthMainNews.OpenScreen(
                    AuthMainFragmentDirections.authMainToAuthMain(
                        AuthMainType.CREATE_ACCOUNT_FLOW
                    )
                )
            )
            is AuthMainAction.SignInWithGoogleFailure -> Pair(
                state.copy(
                    isLoading = false
                ),
                AuthMainNews.ShowError(
                    errorMessage = if (action.googleError.isEmpty()) {
                        // The default error text replaces googleError only when it is exactly
                        // empty. A message made only of spaces is passed through unchanged.
                        labelHelper.getLabel("mobile.error.default")
                    } else {
                        action.googleError
                    }
                )
            )
            is AuthMainAction.OnCheckEmailFailure -> Pair(
                state.copy(
                    isLoading = false
                ),
                AuthMainNews.ShowError(
                    errorMessage = labelHelper.getLabel("mobile.error.default")
                )
            )
            is AuthMainAction.OnFacebookCallbackFailure -> Pair(
                state.copy(
                    isLoading = false
                ),
                AuthMainNews.ShowError(
                    errorMessage = if (action.facebookError.isEmpty()) {
                        // Facebook failures follow the same rule as Google: only an empty
                        // facebookError falls back to the default text.
                        labelHelper.getLabel("mobile.error.default")
                    } else {
                        action.facebookError
                    }
                )
            )
            is AuthMainAction.OnFacebookCallbackCancel -> Pair(
                state.copy(
                    isLoading = false
                ),
                null
            )
            is AuthMainAction.OpenCreatePinScreen -> Pair(
                state.copy(
                    isLoading = false
                ),
                AuthMainNews.OpenScreen(
                    AuthMainFragmentDirections.authMainToCreatePin(
                        CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                    )
                )
            )
            is AuthMainAction.OpenLinkScreen -> Pair(
                state.copy(
                    isLoading = false
                ),
                if (action.authProviderType != AuthProviderType.PROVIDER_OF_EMAIL) {
                    // Any provider other than email opens the link-social-network screen with the
                    // email the action carries. Both googleCode and facebookAccessToken are passed
                    // whatever the provider, so the arguments hold whichever one the action
                    // filled.
                    AuthMainNews.OpenScreen(
                        AuthMainFragmentDirections.authMainToLinkSocialNetwork(
                            LinkSocialNetworkPageArguments(
                                action.email,
                                if (action.authProviderType == AuthProviderType.PROVIDER_OF_FACEBOOK) {
                                    // The comparison is against Facebook only, so every other
                                    // non-email provider maps to GOOGLE.
                                    SocialNetworkType.FACEBOOK
                                } else {
                                    SocialNetworkType.GOOGLE
                                },
                                action.googleCode,
                                action.facebookAccessToken
                            )
                        )
                    )
                } else {
                    // With the email provider no screen is opened, but the state copy above still
                    // turns loading off.
                    null
                }
            )
            is AuthMainAction.OpenCompleteRegistration -> Pair(
                state.copy(
                    isLoading = false
                ),
                AuthMainNews.OpenScreen(
                    AuthMainFragmentDirections.authMainToRegistrationAccount(
                        RegistrationAccountArguments(
                            email = action.email,
                            googleIdToken = action.googleIdToken,
                            facebookAccessToken = action.facebookAccessToken,
                            authProviderType = action.authProviderType
                        )
                    )
                )
            )
            else -> Pair(null, null)
        }
    }
}
