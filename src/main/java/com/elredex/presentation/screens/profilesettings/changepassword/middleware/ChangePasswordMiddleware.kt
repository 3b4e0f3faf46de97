/*
 * Turns change-password UI actions into result actions. It checks the new password's strength on
 * each edit and on continue, and when the password is valid it requests a verification code. On
 * continue, the active account is fetched first and a PasswordRecoveryModel is built from it and
 * the action's fields. A network check then runs before the repository call. Repository errors are
 * split into a current-password message, a new-password message and a common message for the other
 * keys. The isButtonContinueClicked flag is shared state: once a continue has happened, later
 * edits are checked with focus on.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.middleware

import android.content.Context
import extensions.errorMessageExcluding
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordAction
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import labels.LabelHelper
import app.repository.RepositoryHolderE
import app.domain.grace.isNetworkConnected
import app.domain.grace.passwordStrength
import app.account.AccountDataUseCase
import kotlin.coroutines.cancellation.CancellationException

class ChangePasswordMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getActiveAccountUseCase: AccountDataUseCase,
    private val generatePasswordRecoveryCodeUseCase: RepositoryHolderE,
) : Middleware<ChangePasswordAction>() {

    /**
     * Starts false and is only ever set to true here, so after the first continue every strength
     * check passes isFocused as true. It is public and mutable.
     */
    var isButtonContinueClicked = false

    override suspend fun effect(action: ChangePasswordAction): ChangePasswordAction? =
        when (action) {
            is ChangePasswordAction.OnContinueClicked -> {
                isButtonContinueClicked = true
                val statePassword = passwordStrength(
                    password = action.newPassword,
                    isFocused = isButtonContinueClicked
                )

                // Because the flag was set just above, this condition reduces to
                // statePassword.isStrong().
                val newPasswordErrorMessage = if (isButtonContinueClicked && statePassword.isStrong())
                    " " else ""

                // Only a valid strength state reaches the account lookup and the network request.
                // Otherwise the strength state is returned with the message for display.
                if (statePassword.isValid()) {
                    getCode(
                        action.changePasswordType,
                        action.currentPassword,
                        action.newPassword,
                        ""
                    )
                } else {
                    ChangePasswordAction.GenerateCodeInvalid(newPasswordErrorMessage, statePassword)
                }
            }

            is ChangePasswordAction.OnNewPasswordChanged -> {
                val statePassword = passwordStrength(
                    password = action.newPassword,
                    isFocused = isButtonContinueClicked
                )
                // Uses the same rule as on continue, but before any continue the flag is false, so
                // the message is always empty.
                val message = if (isButtonContinueClicked && statePassword.isStrong()) " " else ""

                ChangePasswordAction.UpdatePassword(action.newPassword, message, statePassword)
            }

            else -> null
        }

    private suspend fun getCode(
        type: ChangePasswordType,
        currentPassword: String,
        newPassword : String,
        verificationCode: String
    ): ChangePasswordAction {
        return when (val result = getActiveAccountUseCase.getActiveAccount()) {
            is Result.Success -> {
                // For back-office password changes the account id is left empty and
                // isFromAccountSettings is false. Every other type carries the active account's id
                // and true.
                val passwordRecoveryModel =
                    PasswordRecoveryModel(
                        accountId = if (type != ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD) result.value.id else "",
                        currentBackofficePassword = currentPassword,
                        newPassword = newPassword,
                        changePasswordType = type,
                        pinCode = verificationCode,
                        isFromAccountSettings = type != ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD
                    )

                generatePasswordRecoveryCode(passwordRecoveryModel)
            }
            is Result.Failure -> {
                // A failed account lookup ends the flow with the default error label and empty
                // field messages, without calling the repository.
                ChangePasswordAction.GenerateCodeFailure("", "", labelHelper.getLabel("mobile.error.default"))
            }
        }
    }

    private suspend fun generatePasswordRecoveryCode(model: PasswordRecoveryModel): ChangePasswordAction {
        // Without a connection no request is attempted and a dedicated network-error action is
        // returned.
        return if (context.isNetworkConnected().not()) {
            ChangePasswordAction.ErrorNetworkConnection
        } else {
            try {
                when (val result = generatePasswordRecoveryCodeUseCase.repository.generatePasswordRecoveryCode(model)) {
                    is Result.Failure -> {
                        // For example, errors holding only "password" and "email" give an empty
                        // current-password message and the "password" text for the new password.
                        // The common message comes from errorMessageExcluding with both field keys
                        // excluded.
                        val currentBackofficePasswordErrorMessage = result.errors["currentBackofficePassword"] ?: ""
                        val newPasswordErrorMessage = result.errors["password"] ?: ""
                        val commonMessage = errorMessageExcluding(listOf("currentBackofficePassword", "password"), result.errors)
                        ChangePasswordAction.GenerateCodeFailure(currentBackofficePasswordErrorMessage, newPasswordErrorMessage, commonMessage)
                    }

                    is Result.Success -> {
                        // Order matters here. A set hasError wins over any errors map, using the
                        // server message when present and the default label otherwise. Only when
                        // hasError is unset does the errors map decide between plain success and
                        // success with errors.
                        when {
                            result.value.hasError && result.value.errorMessage != null -> {
                                ChangePasswordAction.GenerateCodeFailure("", "", result.value.errorMessage)
                            }

                            result.value.hasError && result.value.errorMessage == null -> {
                                ChangePasswordAction.GenerateCodeFailure("", "", labelHelper.getLabel("mobile.error.default"))
                            }

                            result.errors.isNullOrEmpty() -> {
                                ChangePasswordAction.GenerateCodeSuccess(result.value.secondsToExpire, model)
                            }

                            else -> {
                                val currentBackofficePasswordErrorMessage = result.errors["currentBackofficePassword"] ?: ""
                                val newPasswordErrorMessage = result.errors["password"] ?: ""
                                val commonMessage = errorMessageExcluding(listOf("currentBackofficePassword", "password"), result.errors)

                                // The code still counts as generated: the expiry and model are
                                // passed on, alongside messages split the same way as in the
                                // failure branch.
                                ChangePasswordAction.GenerateCodeSuccessWithError(result.value.secondsToExpire, model, currentBackofficePasswordErrorMessage, newPasswordErrorMessage, commonMessage)
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation from being caught by the generic handler
                // below and turned into an error action.
                throw e
            } catch (e : Exception) {
                // Any other exception from the repository call becomes a failure with the default
                // label.
                ChangePasswordAction.GenerateCodeFailure("", "", labelHelper.getLabel("mobile.error.default"))
            }
        }
    }
}
