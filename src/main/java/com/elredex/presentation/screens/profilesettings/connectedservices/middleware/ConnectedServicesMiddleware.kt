/*
 * Turns actions from the connected-services settings screen into follow-up actions by calling the
 * user, link and unlink use cases. A screen opening loads the user. A Google activity result is
 * unpacked into an ID token and a Facebook callback supplies an access token, and both tokens go
 * through linkSocialNetworkToProfile. An unlink dialog click goes to
 * unlinkSocialNetworkFromProfile. Link and unlink both check connectivity first, map the
 * repository Result to a success or failure action carrying any error message, rethrow coroutine
 * cancellation, and turn other exceptions into failure actions.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.middleware

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.elredex.domain.model.base.Result.Failure
import com.elredex.domain.model.base.Result.Success
import com.elredex.domain.model.socialnetwork.LinkSocialNetworkModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.ErrorNetworkConnection
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.GoogleActivityResultReceived
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.LinkSocialNetworkFailure
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.LinkSocialNetworkSuccess
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.LinkingWithGoogleFailure
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.OnDialogUnlinkClicked
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.OnFacebookCallbackSuccess
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.OnGettingUserFailure
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.OnGettingUserSuccess
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.OnScreenOpened
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.UnlinkSocialNetworkFailure
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction.UnlinkSocialNetworkSuccess
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import extensions.toErrorMessage
import usecase.GetHistoryUseCase
import usecase.GetOrdersUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import kotlin.coroutines.cancellation.CancellationException
/**
 * Holds no mutable state; the context is used only for the connectivity checks before link and
 * unlink calls.
 */
class ConnectedServicesMiddleware(
    private val context: Context,
    private val getUserDataUseCase: UserAccessor,
    private val linkSocialNetworkUseCase: GetOrdersUseCase,
    private val unlinkSocialNetworkUseCase: GetHistoryUseCase,
) : Middleware<ConnectedServicesAction>() {

    /**
     * Dispatches on the action type and returns the action its branch produces. Any action without
     * a branch, including the success and failure actions this class returns, yields null here.
     */
    override suspend fun effect(action: ConnectedServicesAction): ConnectedServicesAction? {
        return when (action) {
            is OnScreenOpened -> {
                getUserData()
            }
            is GoogleActivityResultReceived -> {
                handleGoogleActivityResult(action.resultCode, action.dataResult)
            }
            is OnFacebookCallbackSuccess -> {
                // Only the token string of the Facebook access token is passed on, so the Google
                // code stays null.
                linkSocialNetworkToProfile(
                    type = SocialNetworkType.FACEBOOK,
                    facebookAccessToken = action.facebookResult.accessToken.token
                )
            }
            is OnDialogUnlinkClicked -> {
                unlinkSocialNetworkFromProfile(
                    type = action.socialNetworkType
                )
            }
            else -> null
        }
    }

    private suspend fun getUserData(): ConnectedServicesAction {
        // The errors of a Failure are dropped; the screen only receives the OnGettingUserFailure
        // object.
        return when (val result = getUserDataUseCase.getUser()) {
            is Success -> {
                OnGettingUserSuccess(user = result.value)
            }
            is Failure -> OnGettingUserFailure
        }
    }

    private suspend fun handleGoogleActivityResult(resultCode: Int, data: Intent?): ConnectedServicesAction? {
        // There are three outcomes: OK tries to read the account, cancel produces nothing, and any
        // other code becomes a LinkingWithGoogleFailure with its default arguments.
        return when (resultCode) {
            Activity.RESULT_OK -> {
                val signInIntent = data
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(signInIntent)
                try {
                    // getResult throws ApiException when sign-in did not succeed, which the catch
                    // below turns into a failure action.
                    val account = task.getResult(ApiException::class.java)
                    // A missing idToken becomes an empty string, and the link request is still
                    // sent with it.
                    linkSocialNetworkToProfile(
                        type = SocialNetworkType.GOOGLE,
                        googleCode = account.idToken ?: ""
                    )
                } catch (e: ApiException) {
                    // An exception without a message gives an empty googleError, not the default
                    // one used for unexpected result codes.
                    LinkingWithGoogleFailure(googleError = e.message ?: "")
                }
            }

            // The user cancelled the sign-in, nothing to report
            Activity.RESULT_CANCELED -> null
            else -> LinkingWithGoogleFailure()
        }
    }

    private suspend fun linkSocialNetworkToProfile(
        type: SocialNetworkType,
        googleCode: String? = null,
        facebookAccessToken: String? = null,
    ): ConnectedServicesAction {

        // When offline, the method returns before any model is built or request is made.
        if (!AppUtils.isNetworkConnected(context)) {
            return ErrorNetworkConnection
        }

        try {
            // The model is built and then read back field by field; orEmpty turns a null token
            // into "", so a Facebook link sends googleCode "" alongside the access token.
            val linkSocialNetworkModel = LinkSocialNetworkModel(
                provider = type,
                googleCode = googleCode,
                facebookAccessToken = facebookAccessToken
            )

            return when (val result = linkSocialNetworkUseCase.repository.linkSocialNetwork(linkSocialNetworkModel.provider, linkSocialNetworkModel.googleCode.orEmpty(), linkSocialNetworkModel.facebookAccessToken.orEmpty())) {
                is Success -> {
                    // Success carries a Boolean: true links the given provider, while false is
                    // treated as a failure that shows errors only when the result has some.
                    if (result.value) {
                        LinkSocialNetworkSuccess(providerOfLink = type)
                    } else {
                        if (result.errors != null) {
                            LinkSocialNetworkFailure(errorMessage = result.errors.toErrorMessage())
                        } else {
                            LinkSocialNetworkFailure()
                        }
                    }
                }
                is Failure -> {
                    LinkSocialNetworkFailure(errorMessage = result.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            // Must come before the general catch, since CancellationException is an Exception;
            // rethrowing keeps coroutine cancellation from being reported as a link failure.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a failure, with an empty message when the exception has
            // none.
            return LinkSocialNetworkFailure(errorMessage = e.message ?: "")
        }
    }

    /**
     * Follows the same connectivity check, Result mapping and exception handling as linking, but
     * sends only the provider type.
     */
    private suspend fun unlinkSocialNetworkFromProfile(type: SocialNetworkType): ConnectedServicesAction {

        if (!AppUtils.isNetworkConnected(context)) {
            return ErrorNetworkConnection
        }

        try {
            return when (val result = unlinkSocialNetworkUseCase.repository.unlinkSocialNetwork(type)) {
                is Success -> {
                    if (result.value) {
                        UnlinkSocialNetworkSuccess(providerOfLink = type)
                    } else {
                        if (result.errors != null) {
                            UnlinkSocialNetworkFailure(errorMessage = result.errors.toErrorMessage())
                        } else {
                            UnlinkSocialNetworkFailure()
                        }
                    }
                }
                is Failure -> {
                    UnlinkSocialNetworkFailure(errorMessage = result.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in linking, so cancellation is not shown as an
            // unlink failure.
            throw e
        } catch (e: Exception) {
            return UnlinkSocialNetworkFailure(errorMessage = e.message ?: "")
        }
    }
}
