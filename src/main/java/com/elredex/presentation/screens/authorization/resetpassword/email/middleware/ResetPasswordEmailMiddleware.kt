/*
 * Turns a send click on the reset-password email screen into exactly one result action and leaves
 * every other action unhandled. The email is checked for blankness, then for format, then the
 * network is checked before the repository's resetPassword call runs. Responses and thrown errors
 * become success, success-with-error or failure actions, with email-field and general messages
 * taken from response errors or LabelHelper labels.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import io.sentry.Sentry
import labels.LabelHelper
import timber.log.Timber
import app.repository.RepositoryHolderJ
import extensions.toErrorMessage
import app.domain.grace.AppUtils
import kotlin.coroutines.cancellation.CancellationException
/**
 * Middleware for the reset password email screen
 *
 */

class ResetPasswordEmailMiddleware(
    private val context: Context, private val labelHelper: LabelHelper, private val resetPasswordUseCase: RepositoryHolderJ
) : Middleware<ResetPasswordEmailAction>() {

    /**
     * Returns the follow-up action, or null for any action other than OnSendClicked.
     */
    override suspend fun effect(action: ResetPasswordEmailAction): ResetPasswordEmailAction? {

        return when (action) {
            is ResetPasswordEmailAction.OnSendClicked -> {
                // Blank input, whether empty or whitespace only, skips format, network and
                // repository steps and yields the empty-email label.
                if (action.email.isNotBlank()) {
                    if (!AppUtils.isValidEmail(action.email)) {
                        ResetPasswordEmailAction.OnSendEmailFailure(
                            errorMessageEmail = labelHelper.getLabel("mobile.registration.account.error_invalid_email"),
                            errorMessageGeneral = ""
                        )
                    } else {

                        if (AppUtils.isNetworkConnected(context)) {
                            try {
                                when (val result = resetPasswordUseCase.repository.resetPassword(action.email)) {
                                    is Result.Success -> {
                                        // A Success can still carry errors: the "email" entry, or
                                        // an empty string, becomes the field message, and the
                                        // whole map becomes the general message.
                                        if (result.errors.isNullOrEmpty()) ResetPasswordEmailAction.OnSendEmailSuccess
                                        else ResetPasswordEmailAction.OnSendEmailSuccessWithError(
                                            result.errors["email"] ?: "",
                                            result.errors.toErrorMessage()
                                        )
                                    }

                                    is Result.Failure -> ResetPasswordEmailAction.OnSendEmailFailure(
                                        errorMessageEmail = result.errors["email"] ?: "",
                                        errorMessageGeneral = result.errors.toErrorMessage()
                                    )
                                }
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so the coroutine stops instead of being
                                // reported as a send failure.
                                throw e
                            } catch (e: Throwable) {
                                // Any other exception is logged, reported to Sentry, and shown
                                // only as the default general error, with an empty field message.
                                Timber.e(e)
                                Sentry.captureException(e)
                                ResetPasswordEmailAction.OnSendEmailFailure(
                                    errorMessageEmail = "",
                                    errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
                                )
                            }
                        } else {
                            // Connectivity is checked before the repository call, so no request is
                            // attempted while offline.
                            ResetPasswordEmailAction.ErrorNetworkConnection
                        }
                    }
                } else {
                    ResetPasswordEmailAction.OnSendEmailFailure(
                        errorMessageEmail = labelHelper.getLabel("mobile.registration.account.error_empty_email"),
                        errorMessageGeneral = ""
                    )
                }

            }
            else -> null
        }

    }
}
