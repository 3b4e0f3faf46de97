/*
 * Turns each registration-screen action plus the current state into a pair: an optional new state
 * and an optional one-shot news event for the screen. Display texts are looked up through
 * LabelHelper when the screen opens and for the network error. Validation results, country data
 * and server error messages arrive already computed inside the actions and are copied into state
 * here. A usual run is OnScreenOpened filling texts, edit and update actions keeping fields
 * current, OnContinueClicked setting loading and hiding the keyboard, then one result action
 * clearing loading and either navigating to PIN creation or showing errors.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import app.domain.grace.AppUtils
/**
 * Keeps no mutable fields of its own, only labelHelper. A result therefore depends only on the
 * incoming state, the action and the label texts.
 */
class RegistrationAccountReducer(
    private val labelHelper: LabelHelper
) : Reducer<RegistrationAccountState, RegistrationAccountAction, RegistrationAccountNews> {

    /**
     * with(state) makes every bare copy(...) and field name below refer to the incoming state.
     * Each branch returns null in the state slot when it has nothing to change and null in the
     * news slot when nothing one-shot should happen.
     */
    override suspend fun reduce(
        state: RegistrationAccountState, action: RegistrationAccountAction
    ): Pair<RegistrationAccountState?, RegistrationAccountNews?> = with(state) {
        when (action) {
            is RegistrationAccountAction.OnScreenOpened -> {
                // Every label text is read fresh on each OnScreenOpened, so reopening the screen
                // picks up the current label values.
                val toolbarTitle = labelHelper.getLabel("mobile.registration.account.toolbar_title")
                val countryTitle = labelHelper.getLabel("mobile.registration.account.country_title")
                val countryHint = labelHelper.getLabel("mobile.registration.account.country_hint")
                val emailIsEmpty = action.arguments.email.isEmpty()
                val emailTitle = labelHelper.getLabel("mobile.registration.account.email_title")
                val emailHint = labelHelper.getLabel("mobile.registration.account.email_hint")
                val passwordTitle = labelHelper.getLabel("mobile.registration.account.password_title")
                val passwordHint = labelHelper.getLabel("mobile.registration.account.password_hint")
                // This local shadows the state's field of the same name. Its initializer still
                // reads the state's model, because a local is not in scope inside its own
                // initializer. Only the text of each of the five conditions is replaced; their
                // validity, colors and icons stay as they were.
                val passwordConditionUiModel = passwordConditionUiModel.copy(
                    firstCondition = passwordConditionUiModel.firstCondition.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_first")
                    ),
                    secondCondition = passwordConditionUiModel.secondCondition.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_second")
                    ),
                    thirdCondition = passwordConditionUiModel.thirdCondition.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_third")
                    ),
                    fourthCondition = passwordConditionUiModel.fourthCondition.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_fourth")
                    ),
                    fifthCondition = passwordConditionUiModel.fifthCondition.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_fifth")
                    )
                )
                val partnerCodeTitle = labelHelper.getLabel("mobile.registration.account.partner_code_title")
                val partnerCodeHint = labelHelper.getLabel("mobile.registration.account.partner_code_hint")
                val confirmationCheckBoxLabel = labelHelper.getLabel("mobile.registration.account.confirmation_check_box_label")
                val collectingInfoLabel = labelHelper.getLabel("mobile.registration.account.collecting_info_label")
                val continueButtonLabel = labelHelper.getLabel("mobile.registration.account.continue_button_label")

                // The new state comes from the incoming state with every label and the email
                // fields overwritten. Fields not listed here, such as the password text or error
                // texts, carry over unchanged.
                copy(
                    toolbarTitle = toolbarTitle,
                    countryTitle = countryTitle,
                    countryHint = countryHint,
                    isEmailEnabled = emailIsEmpty,
                    emailTitle = emailTitle,
                    emailHint = emailHint,
                    emailText = action.arguments.email,
                    passwordTitle = passwordTitle,
                    passwordHint = passwordHint,
                    passwordConditionUiModel = passwordConditionUiModel,
                    partnerCodeTitle = partnerCodeTitle,
                    partnerCodeHint = partnerCodeHint,
                    confirmationCheckBoxLabel = confirmationCheckBoxLabel,
                    collectingInfoLabel = collectingInfoLabel,
                    buttonContinueLabel = continueButtonLabel
                ) to (
                    if (action.arguments.email.isNotBlank()) {
                        // SetEmail is sent only for a non-blank email, while the enabled flag
                        // above tests isEmpty. An email of "  " therefore locks the field but
                        // sends no SetEmail.
                        RegistrationAccountNews.SetEmail(email = action.arguments.email)
                    } else {
                        null
                    }
                )
            }
            is RegistrationAccountAction.OnCountryClicked -> {
                // Opening country selection changes nothing in state. The chosen country comes
                // back later through UpdateScreenData.
                null to RegistrationAccountNews.OpenNextScreen(RegistrationAccountFragmentDirections.registrationAccountToSelectCountry())
            }
            is RegistrationAccountAction.OnEmailChanged -> {
                // Getting the same text back returns no state and no news, so an existing email
                // error stays visible. Only a real change of the text reaches the branch that
                // clears the error.
                if (emailText == action.newEmail) {
                    null to null
                } else {
                    // Editing the email removes any server or validation error shown under the
                    // field.
                    copy(
                        emailText = action.newEmail,
                        emailErrorText = ""
                    ) to null
                }
            }
            is RegistrationAccountAction.OnPartnerCodeChanged -> {
                // Same rule as the email field: an unchanged partner code keeps its error, and any
                // real change clears it.
                if (partnerCodeText == action.newPartnerCode) {
                    null to null
                } else {
                    copy(
                        partnerCodeText = action.newPartnerCode,
                        partnerCodeErrorText = ""
                    ) to null
                }
            }
            is RegistrationAccountAction.OnContinueClicked -> copy(isLoading = true) to RegistrationAccountNews.HideKeyboard
            is RegistrationAccountAction.OnPartnerCodeArrowClicked ->
                copy(isPartnerCodeVisible = !isPartnerCodeVisible) to null
            is RegistrationAccountAction.OnBackPressed -> null to RegistrationAccountNews.ComeBack
            is RegistrationAccountAction.UpdateScreenData -> {
                // With a null country the old country error stays; any chosen country clears it.
                // Each HTML string is parsed with fromHtml2 and then passed through
                // replaceUrlSpans. The residence label falls back to "" when the country or its
                // text is null.
                copy(
                    country = action.country,
                    countryErrorText = if (action.country == null) countryErrorText else "",
                    confirmationDescriptionLabel = AppUtils.replaceUrlSpans(AppUtils.fromHtml2(action.confirmationDescriptionLabel)),
                    confirmationLicenseLabel = AppUtils.replaceUrlSpans(AppUtils.fromHtml2(action.confirmationLicenseLabel)),
                    needVisibleConfirmationBlock = action.needVisibleConfirmationBlock,
                    residenceRegistrationLabel = AppUtils.replaceUrlSpans(AppUtils.fromHtml2(action.country?.residenceRegistrationText?:""))
                ) to null
            }
            is RegistrationAccountAction.UpdatePassword -> {
                // Takes the text, error, validity, color and icon of each condition from the
                // action. It keeps each condition's text from state, which OnScreenOpened filled
                // from labels, so this branch never changes the condition wording.
                copy(
                    passwordText = action.passwordText,
                    passwordErrorText = action.passwordErrorText,
                    passwordConditionUiModel = passwordConditionUiModel.copy(
                        firstCondition = passwordConditionUiModel.firstCondition.copy(
                            isValid = action.passwordConditionUiModel.firstCondition.isValid,
                            textColor = action.passwordConditionUiModel.firstCondition.textColor,
                            iconRes = action.passwordConditionUiModel.firstCondition.iconRes
                        ),
                        secondCondition = passwordConditionUiModel.secondCondition.copy(
                            isValid = action.passwordConditionUiModel.secondCondition.isValid,
                            textColor = action.passwordConditionUiModel.secondCondition.textColor,
                            iconRes = action.passwordConditionUiModel.secondCondition.iconRes
                        ),
                        thirdCondition = passwordConditionUiModel.thirdCondition.copy(
                            isValid = action.passwordConditionUiModel.thirdCondition.isValid,
                            textColor = action.passwordConditionUiModel.thirdCondition.textColor,
                            iconRes = action.passwordConditionUiModel.thirdCondition.iconRes
                        ),
                        fourthCondition = passwordConditionUiModel.fourthCondition.copy(
                            isValid = action.passwordConditionUiModel.fourthCondition.isValid,
                            textColor = action.passwordConditionUiModel.fourthCondition.textColor,
                            iconRes = action.passwordConditionUiModel.fourthCondition.iconRes
                        ),
                        fifthCondition = passwordConditionUiModel.fifthCondition.copy(
                            isValid = action.passwordConditionUiModel.fifthCondition.isValid,
                            textColor = action.passwordConditionUiModel.fifthCondition.textColor,
                            iconRes = action.passwordConditionUiModel.fifthCondition.iconRes
                        ),
                        isPasswordValid = action.passwordConditionUiModel.isPasswordValid
                    )
                ) to null
            }
            is RegistrationAccountAction.RegistrationSuccess -> {
                // Clears loading and sends navigation to PIN creation in its registration mode.
                // This branch does not touch any error text.
                copy(isLoading = false) to
                    RegistrationAccountNews.OpenNextScreen(RegistrationAccountFragmentDirections.registrationAccountToCreatePin(createPinType = CreatePinType.CREATE_PIN_FROM_REGISTRATION))
            }
            is RegistrationAccountAction.RegistrationSuccessWithError -> {
                // ifEmpty keeps the current error whenever the action brings an empty message. For
                // example, errorMessageEmail = "" while state holds "Invalid email" leaves
                // "Invalid email" in place. A non-empty message replaces the old one.
                copy(
                    isLoading = false,
                    emailErrorText = action.errorMessageEmail.ifEmpty { emailErrorText },
                    passwordErrorText = action.errorMessagePassword.ifEmpty { passwordErrorText },
                    partnerCodeErrorText = action.errorMessagePartnerCode.ifEmpty { partnerCodeErrorText },
                    countryErrorText = action.errorMessageCountry.ifEmpty { countryErrorText }
                ) to (
                    if (action.errorMessageEmail.isEmpty() &&
                        action.errorMessagePassword.isEmpty() &&
                        action.errorMessageCountry.isEmpty()
                    ) {
                        // Navigation with the general error happens only when the email, password
                        // and country messages are all empty. The partner code message is not
                        // checked, so a partner-code-only error still navigates on to PIN
                        // creation.
                        RegistrationAccountNews.OpenNextScreenAndError(
                            errorMessage = action.errorMessageGeneral,
                            navDirections = RegistrationAccountFragmentDirections.registrationAccountToCreatePin(createPinType = CreatePinType.CREATE_PIN_FROM_REGISTRATION)
                        )
                    } else {
                        // With any field-level error among those three, the screen stays open and
                        // no news is sent. The field errors set above are then all the user sees.
                        null
                    }
                )
            }
            is RegistrationAccountAction.RegistrationFailure -> {
                // Merges field errors the same way as the branch above, keeping old ones for empty
                // messages. It also always sends the general error message as ShowError, even if
                // that message is empty.
                copy(
                    isLoading = false,
                    emailErrorText = action.errorMessageEmail.ifEmpty { emailErrorText },
                    passwordErrorText = action.errorMessagePassword.ifEmpty { passwordErrorText },
                    partnerCodeErrorText = action.errorMessagePartnerCode.ifEmpty { partnerCodeErrorText },
                    countryErrorText = action.errorMessageCountry.ifEmpty { countryErrorText }
                ) to RegistrationAccountNews.ShowError(errorMessage = action.errorMessageGeneral)
            }
            is RegistrationAccountAction.RegistrationInvalid -> {
                // Unlike the two result branches above, these fields are replaced outright. An
                // empty string from the action therefore erases an error already shown. Checkbox
                // color ids and password condition states are overwritten in the same step.
                copy(
                    isLoading = false,
                    emailErrorText = action.emailErrorText,
                    passwordErrorText = action.passwordErrorText,
                    partnerCodeErrorText = action.partnerCodeErrorText,
                    countryErrorText = action.countryErrorText,
                    confirmationCheckBoxLabelColorId = action.confirmationCheckBoxLabelColorId,
                    confirmationCheckBoxColorId = action.confirmationCheckBoxColorId,
                    confirmationLicenseCheckBoxLabelColorId = action.confirmationLicenseCheckBoxLabelColorId,
                    confirmationLicenseCheckBoxColorId = action.confirmationLicenseCheckBoxColorId,
                    passwordConditionUiModel = passwordConditionUiModel.copy(
                        firstCondition = passwordConditionUiModel.firstCondition.copy(
                            isValid = action.passwordConditionUiModel.firstCondition.isValid,
                            textColor = action.passwordConditionUiModel.firstCondition.textColor,
                            iconRes = action.passwordConditionUiModel.firstCondition.iconRes
                        ),
                        secondCondition = passwordConditionUiModel.secondCondition.copy(
                            isValid = action.passwordConditionUiModel.secondCondition.isValid,
                            textColor = action.passwordConditionUiModel.secondCondition.textColor,
                            iconRes = action.passwordConditionUiModel.secondCondition.iconRes
                        ),
                        thirdCondition = passwordConditionUiModel.thirdCondition.copy(
                            isValid = action.passwordConditionUiModel.thirdCondition.isValid,
                            textColor = action.passwordConditionUiModel.thirdCondition.textColor,
                            iconRes = action.passwordConditionUiModel.thirdCondition.iconRes
                        ),
                        fourthCondition = passwordConditionUiModel.fourthCondition.copy(
                            isValid = action.passwordConditionUiModel.fourthCondition.isValid,
                            textColor = action.passwordConditionUiModel.fourthCondition.textColor,
                            iconRes = action.passwordConditionUiModel.fourthCondition.iconRes
                        ),
                        fifthCondition = passwordConditionUiModel.fifthCondition.copy(
                            isValid = action.passwordConditionUiModel.fifthCondition.isValid,
                            textColor = action.passwordConditionUiModel.fifthCondition.textColor,
                            iconRes = action.passwordConditionUiModel.fifthCondition.iconRes
                        ),
                        isPasswordValid = action.passwordConditionUiModel.isPasswordValid
                    )
                ) to null
            }
            is RegistrationAccountAction.UpdateConfirmationCheckBox -> {
                // Stores the checked flag together with the label and box colors supplied by the
                // action. The reducer itself does not derive the colors.
                copy(
                    isConfirmationCheckBoxChecked = action.isCheckBoxChecked,
                    confirmationCheckBoxLabelColorId = action.confirmationCheckBoxLabelColorId,
                    confirmationCheckBoxColorId = action.confirmationCheckBoxColorId
                ) to null
            }
            is RegistrationAccountAction.UpdateConfirmationLicenseCheckBox -> {
                // Writes the same isConfirmationCheckBoxChecked flag as
                // UpdateConfirmationCheckBox, so whichever of the two actions runs last decides
                // that flag. Only the color fields are separate for the license box.
                copy(
                    isConfirmationCheckBoxChecked = action.isCheckBoxChecked,
                    confirmationLicenseCheckBoxLabelColorId = action.confirmationLicenseCheckBoxLabelColorId,
                    confirmationLicenseCheckBoxColorId = action.confirmationLicenseCheckBoxColorId
                ) to null
            }
            is RegistrationAccountAction.ErrorNetworkConnection -> {
                // Clears loading so the screen is usable again. It then sends an info message with
                // the network error icon and the label text looked up at this moment.
                copy(
                    isLoading = false,
                ) to RegistrationAccountNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            }
            else -> {
                // Any action not matched above leaves state and news untouched.
                null to null
            }
        } }

    override suspend fun invoke(
        state: RegistrationAccountState,
        action: RegistrationAccountAction
    ): Pair<RegistrationAccountState?, RegistrationAccountNews?> {
        // Adds nothing of its own and hands the call to Reducer's invoke.
        return super.invoke(state, action)
    }

}
