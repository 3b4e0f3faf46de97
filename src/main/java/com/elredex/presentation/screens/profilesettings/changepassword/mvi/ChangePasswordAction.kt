/*
 * Defines the sealed set of actions for the change-password screen, each implementing Action. Some
 * carry user input: screen opening, edits to either password field, continue and back. Others
 * carry outcomes of code generation: success, success with errors, failure, an invalid new
 * password and a network error.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import passwordcondition.PasswordConditionUiModel
sealed class ChangePasswordAction : Action {

    data class OnScreenOpened(
        val changePasswordType: ChangePasswordType
    ) : ChangePasswordAction()

    data class OnCurrentPasswordChanged(
        val currentPassword: String
    ) : ChangePasswordAction()

    data class OnNewPasswordChanged(
        val newPassword: String
    ) : ChangePasswordAction()

    /**
     * Bundles the type and both password texts into a single event.
     */
    data class OnContinueClicked(
        val changePasswordType: ChangePasswordType,
        val currentPassword: String,
        val newPassword: String
    ) : ChangePasswordAction()

    /**
     * Carries no data, so one shared instance serves every back press.
     */
    object OnBackPressed : ChangePasswordAction()

    data class UpdatePassword(
        val newPasswordText: String,
        val newPasswordErrorText: String,
        val newPasswordConditionUiModel: PasswordConditionUiModel
    ) : ChangePasswordAction()

    /**
     * The expiry seconds may be null, alongside the recovery model.
     */
    data class GenerateCodeSuccess(
        val secondsToExpire: Int?,
        val passwordRecoveryModel: PasswordRecoveryModel
    ) : ChangePasswordAction()

    /**
     * Like GenerateCodeSuccess, but also carries separate messages for the current-password field,
     * the new-password field and a general error.
     */
    data class GenerateCodeSuccessWithError(
        val secondsToExpire: Int?,
        val passwordRecoveryModel: PasswordRecoveryModel,
        val errorMessageCurrentPassword: String,
        val errorMessageNewPassword: String,
        val errorMessageGeneral: String
    ) : ChangePasswordAction()

    data class GenerateCodeFailure(
        val errorMessageCurrentPassword: String,
        val errorMessageNewPassword: String,
        val errorMessageGeneral: String
    ) : ChangePasswordAction()

    /**
     * Holds only a new-password message and its condition model, with no current-password or
     * general text.
     */
    data class GenerateCodeInvalid(
        val errorMessageNewPassword: String,
        val passwordConditionUiModel: PasswordConditionUiModel
    ): ChangePasswordAction()

    /**
     * Has no payload: the whole error is its type.
     */
    object ErrorNetworkConnection : ChangePasswordAction()
}
