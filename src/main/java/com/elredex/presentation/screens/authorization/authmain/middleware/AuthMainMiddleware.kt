/*
 * Turns authorization screen actions into follow-up actions for an MVI screen. effect dispatches
 * on each incoming action. Email and question-button clicks pick a registration or login
 * destination from authMainType, which OnScreenOpened stores. Google activity results and Facebook
 * callbacks store the provider and credentials in mutable fields. checkEmailOfUser then sends them
 * to the sign-in repository and maps the reply to the screen to open. Because that state lives in
 * fields shared between calls, OnScreenOpened must arrive before clicks, or the create-account
 * default decides the flow.
 */
package com.elredex.presentation.screens.authorization.authmain.middleware

import analytics.SendAnalyticsEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.authmain.ui.model.GoogleAccountModel
import io.sentry.Sentry
import com.facebook.login.LoginResult
import app.trading.input.AccountType
import timber.log.Timber
import usecase.SignInSocialNetworkUseCase
import app.domain.grace.AppUtils
import com.google.android.gms.common.api.ApiException
import kotlin.coroutines.cancellation.CancellationException

class AuthMainMiddleware(
    private val context: Context,
    private val signInSocialNetworkUseCase: SignInSocialNetworkUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<AuthMainAction>() {

    /**
     * Credentials from the latest social sign-in attempt. resetLocaleVariable clears them before
     * each new provider result, so values from a previous attempt are not mixed in.
     */
    var googleAccountModel: GoogleAccountModel? = null
    var facebookAccessToken: String? = null
    var authProviderType: AuthProviderType? = null
    /**
     * Stays the create-account flow until OnScreenOpened sets it. It decides both the navigation
     * target and which analytics event type is sent.
     */
    var authMainType: AuthMainType = AuthMainType.CREATE_ACCOUNT_FLOW

    /**
     * Returns the next action to dispatch, or null when no follow-up is needed: screen opened,
     * Google or Facebook clicks, and any action not listed.
     */
    override suspend fun effect(action: AuthMainAction): AuthMainAction? {
        when (action) {
            is AuthMainAction.OnScreenOpened -> {
                authMainType = action.authMainType
            }

            is AuthMainAction.OnEmailClicked -> {
                sendAnalyticsEventIfNeed("email")
                return if (authMainType == AuthMainType.CREATE_ACCOUNT_FLOW) {
                    AuthMainAction.OpenRegistrationWithEmail(
                        authProviderType = AuthProviderType.PROVIDER_OF_EMAIL
                    )
                } else {
                    AuthMainAction.OpenLoginWithEmail
                }
            }

            is AuthMainAction.OnQuestionButtonClicked -> {
                return if (authMainType == AuthMainType.CREATE_ACCOUNT_FLOW) {
                    AuthMainAction.OpenLoginFlow
                } else {
                    AuthMainAction.OpenRegistrationFlow
                }
            }

            is AuthMainAction.OnGoogleClicked -> {
                //do nothing
            }

            is AuthMainAction.OnFacebookClicked -> {
                //do nothing
            }

            is AuthMainAction.GoogleActivityResultReceived -> {
                sendAnalyticsEventIfNeed("google")
                // The reset must come before setting the provider, because it also nulls
                // authProviderType.
                resetLocaleVariable()
                authProviderType = AuthProviderType.PROVIDER_OF_GOOGLE
                return handleGoogleActivityResult(
                    action.resultCode,
                    action.dataResult
                )
            }

            is AuthMainAction.OnFacebookCallbackSuccess -> {
                sendAnalyticsEventIfNeed("facebook")
                resetLocaleVariable()
                authProviderType = AuthProviderType.PROVIDER_OF_FACEBOOK
                return handleFacebookResult(action.facebookResult)
            }

            else -> {}
        }
        return null
    }

    private fun resetLocaleVariable() {
        googleAccountModel = null
        facebookAccessToken = null
        authProviderType = null
    }

    /**
     * In the create-account flow this sends ChooseRegistrationType, otherwise
     * ChooseAuthorizationType, tagged with the given name such as "facebook".
     */
    private suspend fun sendAnalyticsEventIfNeed(providerName: String) {
        val analyticsEvent = if (authMainType == AuthMainType.CREATE_ACCOUNT_FLOW) {
            AnalyticsEvent.ChooseRegistrationType(providerName)
        } else {
            AnalyticsEvent.ChooseAuthorizationType(providerName)
        }
        sendAnalyticsEvent.execute(analyticsEvent)
    }

    private suspend fun handleFacebookResult(facebookResult: LoginResult): AuthMainAction {
        // Only the token is stored here. The email stays empty because googleAccountModel was just
        // reset, and it is filled from the server response in checkEmailOfUser.
        facebookAccessToken = facebookResult.accessToken.token
        return checkEmailOfUser()
    }

    /**
     * RESULT_OK parses the account and checks it with the server. RESULT_CANCELED returns null, so
     * nothing happens. Any other code yields SignInWithGoogleFailure.
     */
    private suspend fun handleGoogleActivityResult(resultCode: Int, dataResult: Intent?): AuthMainAction? {
        return when {
            resultCode == Activity.RESULT_OK -> {
                val googleSignInResultTask = GoogleSignIn.getSignedInAccountFromIntent(dataResult)
                try {
                    googleAccountModel = run {
                        // getResult throws ApiException when sign-in failed. The catch below then
                        // stores an empty GoogleAccountModel, so checkEmailOfUser still runs with
                        // empty credentials instead of the flow stopping.
                        val account = googleSignInResultTask.getResult(ApiException::class.java)
                        GoogleAccountModel(
                            email = account.email ?: "",
                            serverAuthCode = account.serverAuthCode ?: "",
                            tokenId = account.idToken ?: ""
                        )
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                    Sentry.captureException(e)
                    googleAccountModel = GoogleAccountModel()
                }
                return checkEmailOfUser()
            }
            resultCode == Activity.RESULT_CANCELED -> null
            else -> AuthMainAction.SignInWithGoogleFailure()
        }
    }

    /**
     * Builds the sign-in request from the stored fields. It returns OnCheckEmailFailure when no
     * Google or Facebook provider is set, and ErrorNetworkConnection when offline, before
     * contacting the repository.
     */
    private suspend fun checkEmailOfUser(): AuthMainAction {
        var userEmail = googleAccountModel?.email ?: ""
        // The return in the else branch leaves the whole function, not just the when expression.
        val provider = when (authProviderType) {
            AuthProviderType.PROVIDER_OF_GOOGLE -> AccountType.google_oauth2
            AuthProviderType.PROVIDER_OF_FACEBOOK -> AccountType.facebook
            else -> return AuthMainAction.OnCheckEmailFailure
        }
        val model = SignInSocialNetworkModel(
            email = userEmail,
            provider = provider,
            googleIdToken = googleAccountModel?.tokenId,
            facebookAccessToken = facebookAccessToken,
            clientIdentifier = AppUtils.getAndroidId(context)
        )

        if (!AppUtils.isNetworkConnected(context)) {
            return AuthMainAction.ErrorNetworkConnection
        }
        try {
            val resultSignIn = signInSocialNetworkUseCase.repository.signInWithSocialNetwork(model)
            return when (resultSignIn) {
                is Result.Success -> {
                    val isUserExist = resultSignIn.value.isUserExist
                    val isSocialNetworkLinked = resultSignIn.value.isSocialNetworkLinked
                    // For Facebook the local email is empty, so the address reported by the server
                    // is used instead.
                    if (authProviderType == AuthProviderType.PROVIDER_OF_FACEBOOK) {
                        userEmail = resultSignIn.value.socialNetworkEmail
                    }

                    when {
                        // Example: isUserExist=true with isSocialNetworkLinked=false gives
                        // OpenLinkScreen, carrying the Google server auth code. isUserExist=false
                        // gives OpenCompleteRegistration whatever the linked flag is, carrying the
                        // id token.
                        isUserExist && isSocialNetworkLinked -> {
                            AuthMainAction.OpenCreatePinScreen
                        }

                        isUserExist && !isSocialNetworkLinked -> {
                            AuthMainAction.OpenLinkScreen(
                                email = userEmail,
                                googleCode = googleAccountModel?.serverAuthCode,
                                facebookAccessToken = facebookAccessToken,
                                authProviderType = authProviderType ?: AuthProviderType.PROVIDER_OF_EMAIL
                            )
                        }
                        else -> {
                            AuthMainAction.OpenCompleteRegistration(
                                email = userEmail,
                                googleIdToken = googleAccountModel?.tokenId,
                                facebookAccessToken = facebookAccessToken,
                                authProviderType = authProviderType ?: AuthProviderType.PROVIDER_OF_EMAIL
                            )
                        }
                    }
                }
                is Result.Failure -> {
                    // Which failure action is chosen depends only on the provider; anything other
                    // than Google is reported as a Facebook failure.
                    if (authProviderType == AuthProviderType.PROVIDER_OF_GOOGLE) {
                        AuthMainAction.SignInWithGoogleFailure()
                    } else {
                        AuthMainAction.OnFacebookCallbackFailure()
                    }
                }
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            Timber.e(t)
            Sentry.captureException(t)
        }
        // Reached only when the repository call threw a non-cancellation error. It returns the
        // same provider-based failure as the Result.Failure branch.
        return if (authProviderType == AuthProviderType.PROVIDER_OF_GOOGLE) {
            AuthMainAction.SignInWithGoogleFailure()
        } else {
            AuthMainAction.OnFacebookCallbackFailure()
        }
    }
}
