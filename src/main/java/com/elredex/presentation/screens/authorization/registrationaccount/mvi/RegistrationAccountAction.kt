/*
 * Defines the closed set of actions for the account registration screen, which a `when` over this
 * sealed class can match exhaustively. The `On…` members carry raw user input (field text,
 * checkbox states, clicks), while the `Update…` and `Registration…` members carry computed results
 * such as error texts, colour ids and password-condition models. Members without data are
 * singleton objects, and members with data are data classes, so equal payloads compare equal.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import passwordcondition.PasswordConditionUiModel

sealed class RegistrationAccountAction : Action {

    /**
     * The country is nullable, so handlers must cope with the screen opening without one.
     */
    data class OnScreenOpened(
        val arguments: RegistrationAccountArguments,
        val countryFromResult: CountryModel?
    ) : RegistrationAccountAction()
    object OnCountryClicked : RegistrationAccountAction()
    data class OnEmailChanged(val newEmail: String) : RegistrationAccountAction()
    data class OnPasswordChanged(val newPassword: String) : RegistrationAccountAction()
    object OnPartnerCodeArrowClicked : RegistrationAccountAction()
    data class OnPartnerCodeChanged(val newPartnerCode: String) : RegistrationAccountAction()
    /**
     * Carries a full snapshot of every field's text and both checkbox flags, so validation can run
     * on these values alone.
     */
    data class OnContinueClicked(
        val countryText: String,
        val emailText: String,
        val passwordText: String,
        val partnerCodeText: String,
        val isPartnerCodeVisible: Boolean,
        val isConfirmationCheckBoxChecked: Boolean,
        val isConfirmationLicenseCheckBoxChecked: Boolean
    ) : RegistrationAccountAction()
    data class OnConfirmationCheckBoxClicked(val isChecked: Boolean): RegistrationAccountAction()
    data class OnConfirmationLicenseCheckBoxClicked(val isChecked: Boolean): RegistrationAccountAction()
    object OnBackPressed : RegistrationAccountAction()
    /**
     * Both labels have defaults and can be omitted, while the country (nullable) and the
     * block-visibility flag must always be passed.
     */
    data class UpdateScreenData(
        val country: CountryModel?,
        val confirmationDescriptionLabel: String = "",
        val confirmationLicenseLabel: String = "",
        val needVisibleConfirmationBlock: Boolean
    ) : RegistrationAccountAction()
    data class UpdatePassword(
        val passwordText: String,
        val passwordErrorText: String,
        val passwordConditionUiModel: PasswordConditionUiModel
    ) : RegistrationAccountAction()
    object RegistrationSuccess : RegistrationAccountAction()
    /**
     * Has the same five message fields as RegistrationFailure, so only the class tells the two
     * outcomes apart.
     */
    data class RegistrationSuccessWithError(
        val errorMessageCountry: String,
        val errorMessageEmail: String,
        val errorMessagePassword: String,
        val errorMessagePartnerCode: String,
        val errorMessageGeneral: String
    ) : RegistrationAccountAction()
    data class RegistrationFailure(
        val errorMessageCountry: String,
        val errorMessageEmail: String,
        val errorMessagePassword: String,
        val errorMessagePartnerCode: String,
        val errorMessageGeneral: String
    ) : RegistrationAccountAction()
    /**
     * Each checkbox has two Int ids, one for its label colour and one for the box colour, matching
     * the pairs in the two checkbox update actions below.
     */
    data class RegistrationInvalid(
        val countryErrorText: String,
        val emailErrorText: String,
        val passwordErrorText: String,
        val passwordConditionUiModel: PasswordConditionUiModel,
        val partnerCodeErrorText: String,
        val confirmationCheckBoxLabelColorId: Int,
        val confirmationCheckBoxColorId: Int,
        val confirmationLicenseCheckBoxLabelColorId: Int,
        val confirmationLicenseCheckBoxColorId: Int
    ) : RegistrationAccountAction()
    data class UpdateConfirmationCheckBox(
        val isCheckBoxChecked: Boolean,
        val confirmationCheckBoxLabelColorId: Int,
        val confirmationCheckBoxColorId: Int
    ) : RegistrationAccountAction()
    data class UpdateConfirmationLicenseCheckBox(
        val isCheckBoxChecked: Boolean,
        val confirmationLicenseCheckBoxLabelColorId: Int,
        val confirmationLicenseCheckBoxColorId: Int
    ) : RegistrationAccountAction()
    /**
     * Has no payload, so it reports only that a network connection error happened.
     */
    object ErrorNetworkConnection : RegistrationAccountAction()
}
