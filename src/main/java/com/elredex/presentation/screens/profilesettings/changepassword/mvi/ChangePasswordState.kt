/*
 * Holds the change-password screen's whole render state as one immutable snapshot: labels and
 * hints, typed text, error text and visibility for the password fields, the new-password condition
 * model, and a loading flag.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import com.elredex.presentation.base.mvi.State
import passwordcondition.PasswordConditionUiModel
/**
 * Every field has a default, so ChangePasswordState() gives a starting snapshot with empty strings
 * and loading off.
 */
data class ChangePasswordState(
    val toolbarTitle: String = "",
    val currentPasswordTitle: String = "",
    val currentPasswordHint: String = "",
    val currentPasswordText: String = "",
    val currentPasswordErrorText: String = "",
    val isCurrentPasswordVisible: Boolean = false,
    val newPasswordTitle: String = "",
    val newPasswordHint: String = "",
    val newPasswordText: String = "",
    val newPasswordErrorText: String = "",
    val newPasswordDescriptionText: String = "",
    val newPasswordConditionUiModel: PasswordConditionUiModel = PasswordConditionUiModel(),
    val descriptionText: String = "",
    val buttonContinueLabel: String = "",
    val isLoading: Boolean = false

) : State
