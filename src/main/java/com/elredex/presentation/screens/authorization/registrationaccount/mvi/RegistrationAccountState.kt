/*
 * Immutable state for an account registration screen, implementing the MVI base State type. It
 * holds the title, hint, entered text and error text for the country, email, password and partner
 * code fields, plus the password condition model, checkbox flags, label colour resource ids,
 * styled Spanned labels and a loading flag. Every property is a val, so each change needs a new
 * instance, usually made with the data class copy.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import android.text.Spanned
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R
import passwordcondition.PasswordConditionUiModel

/**
 * Defaults give empty strings, a null country and null Spanned labels, email enabled, partner code
 * and confirmation block hidden, the confirmation checkbox checked, and grey_700 labels with
 * blue_400 boxes.
 */
data class RegistrationAccountState(
    val toolbarTitle: String = "",

    val countryTitle: String = "",
    val countryHint: String = "",
    val country: CountryModel? = null,
    val countryErrorText: String = "",

    val isEmailEnabled: Boolean = true,
    val emailTitle: String = "",
    val emailHint: String = "",
    val emailText: String = "",
    val emailErrorText: String = "",

    val passwordTitle: String = "",
    val passwordHint: String = "",
    val passwordText: String = "",
    val passwordErrorText: String = "",
    val passwordConditionUiModel: PasswordConditionUiModel = PasswordConditionUiModel(),

    val partnerCodeTitle: String = "",
    val partnerCodeHint: String = "",
    val partnerCodeText: String = "",
    val partnerCodeErrorText: String = "",
    val isPartnerCodeVisible: Boolean = false,

    val isConfirmationCheckBoxChecked: Boolean = true,
    val confirmationCheckBoxLabel: String = "",
    val confirmationCheckBoxLabelColorId: Int = R.color.grey_700,
    val confirmationCheckBoxColorId: Int = R.color.blue_400,

    val confirmationDescriptionLabel: Spanned? = null,

    val residenceRegistrationLabel: Spanned? = null,
    val confirmationLicenseLabel: Spanned? = null,
    val confirmationLicenseCheckBoxLabelColorId: Int = R.color.grey_700,
    val confirmationLicenseCheckBoxColorId: Int = R.color.blue_400,

    val collectingInfoLabel: String = "",
    val needVisibleConfirmationBlock: Boolean = false,

    val buttonContinueLabel: String = "",

    val isLoading: Boolean = false
) : State
