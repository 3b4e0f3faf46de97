/*
 * Turns sign-in screen actions into follow-up actions. Opening the screen logs an analytics event
 * and may prefill the email. A sign-in click first checks the fields locally, and only a clean
 * form reaches signInUser. That step checks connectivity, calls the repository and maps its result
 * to success, success with field errors, or failure. Unexpected exceptions are logged, reported
 * and turned into a failure with a default label, while cancellation is rethrown.
 */
package com.elredex.presentation.screens.authorization.signin.middleware

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import io.sentry.Sentry
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.repository.RepositoryHolderL
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import app.domain.grace.AppUtils
class SignInMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val signInUserUseCase: RepositoryHolderL,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<SignInAction>() {

    /**
     * When offline, this returns ErrorNetworkConnection without building a request attempt;
     * otherwise it sends the email, password and the value of AppUtils.getAndroidId(context).
     */
    private suspend fun signInUser(email: String, password: String): SignInAction {
        val signInModel =
            SignInEmailAndPasswordModel(email, password, AppUtils.getAndroidId(context))
        return if (AppUtils.isNetworkConnected(context)) {
            try {
                when (val result = signInUserUseCase.repository.signInWithEmail(signInModel)) {
                    is Result.Success -> {

                        when {
                            // A success with a null or empty errors map counts as a plain success;
                            // any entry turns it into SignInSuccessWithError carrying per-field
                            // and combined messages.
                            result.errors.isNullOrEmpty() -> {
                                SignInAction.SignInSuccess
                            }
                            else -> {
                                val errorEmail =
                                    AppUtils.valueIfNotBlank(result.errors["email"], " ")
                                val errorPassword = AppUtils.valueIfNotBlank(
                                    result.errors["password"], " "
                                )
                                val commonError: String = AppUtils.joinErrorMessages(
                                    listOf("email", "password"),
                                    result.errors
                                )
                                SignInAction.SignInSuccessWithError(
                                    errorEmail,
                                    errorPassword,
                                    commonError
                                )
                            }
                        }
                    }
                    is Result.Failure -> {
                        // A failure is mapped the same way as a success with errors, with the
                        // "email" and "password" keys read separately and also passed to
                        // joinErrorMessages, but the action is SignInFailure.
                        val errorEmail =
                            AppUtils.valueIfNotBlank(result.errors["email"], " ")
                        val errorPassword =
                            AppUtils.valueIfNotBlank(result.errors["password"], " ")
                        val commonError: String = AppUtils.joinErrorMessages(
                            listOf("email", "password"),
                            result.errors
                        )
                        SignInAction.SignInFailure(errorEmail, errorPassword, commonError)
                    }
                }
            } catch (ex: CancellationException) {
                // Rethrowing keeps the catch-all below from treating coroutine cancellation as a
                // sign-in error and reporting it.
                throw ex
            } catch (ex: Throwable) {
                Timber.e(ex)
                Sentry.captureException(ex)
                // localizedMessage can be null, in which case an empty message is sent with the
                // analytics event.
                val message = ex.localizedMessage ?: ""
                sendAnalyticsEvent(AnalyticsEvent.FailureSignIn(message))
                val commonError : String = labelHelper.getLabel("mobile.error.default")
                // Field messages are empty here, so only commonError carries text.
                SignInAction.SignInFailure("", "", commonError)
            }
        } else {
            SignInAction.ErrorNetworkConnection
        }
    }

    override suspend fun effect(action: SignInAction): SignInAction? {
        if (action is SignInAction.OnScreenOpened) {
            sendAnalyticsEvent(AnalyticsEvent.OpenedAuthorization)
            // Only a non-blank email produces SetEmail; a null or blank one returns null, so no
            // follow-up action is emitted.
            return if (!action.email.isNullOrBlank()) {
                SignInAction.SetEmail(action.email ?: "")
            } else null
        }

        if (action is SignInAction.OnSignInClicked) {
            sendAnalyticsEvent(AnalyticsEvent.ClickLogin)
            val isEmailValid = AppUtils.isValidEmail(action.email)
            // An empty email gets the empty-email label even though isValidEmail was already
            // evaluated; a non-empty invalid one gets the invalid label; a valid one yields "".
            val emailValidationMessage = if (action.email.isEmpty()) {
                labelHelper.getLabel("mobile.sign_in.error_empty_email")
            } else
                if (!isEmailValid) {
                labelHelper.getLabel("mobile.sign_in.error_invalid_email")
                } else ""
            val passwordValidationMessage = if (action.password.isEmpty()) {
                labelHelper.getLabel("mobile.sign_in.error_password_is_empty")
            } else ""

            // An empty string means no error. For example, a valid email with an empty password
            // gives SignInInvalid("", password label) and skips the network call.
            return if (emailValidationMessage.isNotEmpty() || passwordValidationMessage.isNotEmpty()) {
                SignInAction.SignInInvalid(emailValidationMessage, passwordValidationMessage)
            } else signInUser(action.email, action.password)
        }
        // Any other action type produces no follow-up action.
        return null
    }
}
