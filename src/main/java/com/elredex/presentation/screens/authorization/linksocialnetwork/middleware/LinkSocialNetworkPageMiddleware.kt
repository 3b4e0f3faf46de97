/*
 * Handles the link-social-network page's actions: it records analytics when the screen opens, and
 * on a link click it checks the password, signs the user in by email and password, then links the
 * chosen social provider account. Each handled action yields a follow-up action: success, sign-in
 * failure, link failure or network error. Linking is attempted only after sign-in returns Success,
 * and both steps check connectivity before any request. Unexpected exceptions are logged to Timber
 * and Sentry and turned into the default error label.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.middleware

import android.content.Context
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socialnetwork.LinkSocialNetworkModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import analytics.SendAnalyticsEvent
import extensions.errorMessageExcluding
import extensions.toErrorMessage
import io.sentry.Sentry
import labels.LabelHelper
import app.repository.RepositoryHolderL
import usecase.LinkSocialNetworkUseCase
import timber.log.Timber
import app.domain.grace.AppUtils
import kotlin.coroutines.cancellation.CancellationException
/**
 * signInUserUseCase is used only through its repository's signInWithEmail.
 */
class LinkSocialNetworkPageMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val signInUserUseCase: RepositoryHolderL,
    private val linkSocialNetworkUseCase: LinkSocialNetworkUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<LinkSocialNetworkPageAction>() {

    /**
     * Maps an incoming action to a resulting action, or to null when nothing follows; any action
     * other than the two handled here gives null.
     */
    override suspend fun effect(
        action: LinkSocialNetworkPageAction
    ): LinkSocialNetworkPageAction? {
        return when (action) {
            is LinkSocialNetworkPageAction.OnScreenOpened -> {
                sendAnalyticsEvent.send(AnalyticsEvent.OpenedLinkSocialMedia)
                null
            }

            is LinkSocialNetworkPageAction.OnLinkAccountClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickLinkButton)

                // Only an empty password is caught here, so a blank one such as " " still goes to
                // the server; the email is taken from the args unchecked.
                val passwordAndEmailMessage = if (action.password.isEmpty()) {
                    labelHelper.getLabel("mobile.sign_in.error_password_is_empty")
                } else {
                    ""
                }
                // For example, an empty password returns OnSignInFailure with the label on the
                // password field and an empty general message, and no request is made.
                if (passwordAndEmailMessage.isNotEmpty()) {
                    LinkSocialNetworkPageAction.OnSignInFailure(
                        errorMessagePassword = passwordAndEmailMessage,
                        errorMessageGeneral = ""
                    )
                } else {
                    // Null Google code or Facebook token become empty strings, so the link model
                    // always gets non-null values.
                    signInUser(
                        email = action.args.email,
                        password = action.password,
                        provider = action.args.provider,
                        googleCode = action.args.googleCode.orEmpty(),
                        facebookAccessToken = action.args.facebookAccessToken.orEmpty()
                    )
                }
            }

            else -> null
        }
    }

    private suspend fun signInUser(
        email: String,
        password: String,
        provider: SocialNetworkType,
        googleCode: String,
        facebookAccessToken: String
    ): LinkSocialNetworkPageAction {
        // Without connectivity this returns ErrorNetworkConnection before building any request.
        if (!AppUtils.isNetworkConnected(context)) {
            return LinkSocialNetworkPageAction.ErrorNetworkConnection
        }
        return try {
            val emailAndPasswordModel = SignInEmailAndPasswordModel(
                email = email,
                password = password,
                clientIdentifier = AppUtils.getAndroidId(context)
            )
            // Success moves straight on to linking, so the link result becomes the result of the
            // whole click.
            when (val signInUserResult = signInUserUseCase.repository.signInWithEmail(emailAndPasswordModel)) {
                is Result.Success -> {
                    linkSocialNetworkToUser(
                        provider = provider,
                        googleCode = googleCode,
                        facebookAccessToken = facebookAccessToken
                    )
                }

                is Result.Failure -> {
                    val passwordMessage = AppUtils.valueIfNotBlank(
                        signInUserResult.errors["password"], " "
                    )
                    // The "password" error feeds the password field, while the general message is
                    // built from the error map with "password" passed as the key to exclude.
                    LinkSocialNetworkPageAction.OnSignInFailure(
                        errorMessagePassword = passwordMessage,
                        errorMessageGeneral = errorMessageExcluding(listOf("password"), signInUserResult.errors)
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the Throwable catch below doesn't report a cancelled
            // coroutine as a sign-in failure.
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            // The analytics event carries the exception's localized message, or an empty string
            // when it has none.
            sendAnalyticsEvent.send(AnalyticsEvent.FailureSignIn(e.localizedMessage ?: ""))
            LinkSocialNetworkPageAction.OnSignInFailure(
                errorMessagePassword = "",
                errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    private suspend fun linkSocialNetworkToUser(
        provider: SocialNetworkType,
        googleCode: String,
        facebookAccessToken: String,
    ): LinkSocialNetworkPageAction {
        // Connectivity is checked again because this is a second request made after sign-in.
        if (!AppUtils.isNetworkConnected(context)) {
            return LinkSocialNetworkPageAction.ErrorNetworkConnection
        }
        return try {
            val params = LinkSocialNetworkModel(provider, googleCode, facebookAccessToken)
            when (val result = linkSocialNetworkUseCase(params)) {
                is Result.Success -> {
                    // A Success with value false is still a failure: its errors become the
                    // message, or an empty message when errors is null.
                    if (result.value) {
                        LinkSocialNetworkPageAction.OnLinkSuccess
                    } else {
                        if (result.errors != null) {
                            LinkSocialNetworkPageAction.OnLinkToUserFailure(
                                result.errors!!.toErrorMessage()
                            )
                        } else {
                            LinkSocialNetworkPageAction.OnLinkToUserFailure("")
                        }
                    }
                }

                is Result.Failure -> {
                    LinkSocialNetworkPageAction.OnLinkToUserFailure(result.errors.toErrorMessage())
                }
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in signInUser.
            throw e
        } catch (e: Throwable) {
            // Unlike the sign-in path, no analytics event is sent here; the user only sees the
            // default error label.
            Timber.e(e)
            Sentry.captureException(e)
            LinkSocialNetworkPageAction.OnLinkToUserFailure(
                labelHelper.getLabel("mobile.error.default")
            )
        }
    }
}
