/*
 * Turns user actions from the registration account screen into result actions for an MVI store.
 * OnScreenOpened has to run first, because it fills the mutable fields that registerUser reads
 * later: the screen arguments, the country and the license key. OnContinueClicked checks every
 * form field and sends an analytics event. It then either returns RegistrationInvalid with error
 * labels and checkbox colours, or calls registerUser. registerUser builds a RegistrationModel,
 * calls the repository, and turns the per-field server errors into success-with-error or failure
 * actions. isButtonContinueClicked is shared between actions, so password edits only show an error
 * after the first Continue click.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.middleware

import ag.PartnerCodePatterns
import android.content.Context
import licenses.GetLicenseByLicenseKeyUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.country.LicenseDataModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import io.sentry.Sentry
import app.repository.RepositoryHolderI
import app.preferences.DefaultPreference
import app.trading.input.AccountType
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import extensions.errorMessageExcluding
import app.domain.grace.AppUtils
import analytics.SendAnalyticsEvent
/**
 * All screen state lives in the public mutable fields below, so every action handled by one
 * instance sees what earlier actions stored there.
 */
class RegistrationAccountMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val registrationUserUseCase: RepositoryHolderI,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getLicenseByLicenseKeyUseCase: GetLicenseByLicenseKeyUseCase,
) : Middleware<RegistrationAccountAction>() {

    /**
     * Set on OnScreenOpened. registerUser reads the provider type and tokens from it; while it is
     * null, the provider and both tokens are sent as null.
     */
    var registrationAccountArguments: RegistrationAccountArguments? = null

    /**
     * Stored from OnScreenOpened. Null hides the confirmation block and makes registration send an
     * empty country code.
     */
    var country: CountryModel? = null

    /**
     * Set to true on the first Continue click and never set back to false here. From then on,
     * password edits are checked in error mode.
     */
    var isButtonContinueClicked = false

    /**
     * The first license key of the country, or empty when the country is null or has no keys. It
     * is used both to fetch the license texts and as a registration field.
     */
    var licenseKey = ""

    /**
     * A Failure becomes null, so the caller falls back to empty license and agreement labels
     * instead of failing to open the screen.
     */
    private suspend fun getLicenseDataByLicenseKey(licenseKey: String): LicenseDataModel? {
        val licenseKeyResult = getLicenseByLicenseKeyUseCase.execute(licenseKey)
        return when (licenseKeyResult) {
            is Result.Success -> licenseKeyResult.value
            is Result.Failure -> null
        }
    }

    private suspend fun registerUser(
        countryCode: String, email: String, password: String,
        partnerCode: String, referrer: String
    ): RegistrationAccountAction {
        // Only the Google and Facebook provider types map to an account type. Any other type, or
        // missing arguments, gives null.
        val authProvider = when (registrationAccountArguments?.authProviderType) {
            AuthProviderType.PROVIDER_OF_GOOGLE -> AccountType.google_oauth2
            AuthProviderType.PROVIDER_OF_FACEBOOK -> AccountType.facebook
            else -> null
        }
        // The arguments are positional, so their order must match the RegistrationModel
        // constructor. The fourth argument is always true here.
        val userRegisterModel =
            RegistrationModel(
                email,
                password,
                countryCode,
                true,
                authProvider,
                registrationAccountArguments?.googleIdToken,
                registrationAccountArguments?.facebookAccessToken,
                partnerCode,
                referrer,
                licenseKey,
                AppUtils.getDeviceId(context)
            )
        // When offline, no request is made and no analytics event is sent; the screen just gets
        // ErrorNetworkConnection.
        if (AppUtils.isNetworkConnected(context)) {
            try {
                val registrationResult = registrationUserUseCase.repository.register(userRegisterModel)
                when (registrationResult) {
                    is Result.Success -> {
                        // The user is marked as registered on any Success, even when the response
                        // also carries field errors.
                        defaultPreference.isRegistered = true
                        // Example: errors {"email": "taken"} gives RegistrationSuccessWithError
                        // with errorMessageEmail "taken", the other field messages "", and the
                        // general message built by errorMessageExcluding from the four field keys
                        // and the full map.
                        return if (registrationResult.errors.isNullOrEmpty()) {
                            RegistrationAccountAction.RegistrationSuccess
                        } else {
                            val listOfKeys =
                                listOf("country", "email", "password", "referrerPartnerCode")
                            RegistrationAccountAction.RegistrationSuccessWithError(
                                errorMessageCountry = registrationResult.errors?.get("country")
                                    ?: "",
                                errorMessageEmail = registrationResult.errors?.get("email") ?: "",
                                errorMessagePassword = registrationResult.errors?.get("password") ?: "",
                                errorMessagePartnerCode = registrationResult.errors?.get("referrerPartnerCode") ?: "",
                                errorMessageGeneral = errorMessageExcluding(listOfKeys, registrationResult.errors)
                            )
                        }
                    }
                    is Result.Failure -> {
                        val listOfKeys = listOf("country", "email", "password", "referrerPartnerCode")
                        // A failure with server errors is reported to Sentry, then turned into
                        // per-field messages the same way as the success-with-error case.
                        Sentry.captureException(Exception("Catch failure register user with error - ${registrationResult.errors}"))
                        return RegistrationAccountAction.RegistrationFailure(
                            errorMessageCountry = registrationResult.errors?.get("country") ?: "",
                            errorMessageEmail = registrationResult.errors?.get("email") ?: "",
                            errorMessagePassword = registrationResult.errors?.get("password") ?: "",
                            errorMessagePartnerCode = registrationResult.errors?.get("referrerPartnerCode") ?: "",
                            errorMessageGeneral = errorMessageExcluding(listOfKeys, registrationResult.errors)
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops. Otherwise the catch below
                // would swallow it and return a failure action.
                throw e
            } catch (e: Throwable) {
                // Any other exception is logged and reported to Sentry twice, once as is and once
                // wrapped with its message.
                Timber.e(e)
                Sentry.captureException(e)
                Sentry.captureException(Exception("Catch error while register user - ${e.message}"))
                val errorMessage =
                    e.localizedMessage.orEmpty()
                // The analytics failure event carries the raw localized message, or an empty
                // string when there is none. The user sees only the default error label.
                sendAnalyticsEvent.send(AnalyticsEvent.FailureSignUp(errorMessage))
                return RegistrationAccountAction.RegistrationFailure(
                    errorMessageCountry = "",
                    errorMessageEmail = "",
                    errorMessagePassword = "",
                    errorMessagePartnerCode = "",
                    errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
                )
            }
        } else {
            return RegistrationAccountAction.ErrorNetworkConnection
        }
    }

    /**
     * Returns the next action for the store, or null for actions this middleware does not handle.
     */
    override suspend fun effect(action: RegistrationAccountAction): RegistrationAccountAction? {
        return when (action) {
            is RegistrationAccountAction.OnScreenOpened -> {
                // These steps run in order: the license key comes from the stored country and is
                // needed before the license data can be fetched.
                registrationAccountArguments = action.arguments
                country = action.countryFromResult
                licenseKey = country?.listOfLicensesKey?.firstOrNull() ?: ""
                val licenseDataModel = getLicenseDataByLicenseKey(licenseKey)
                sendAnalyticsEvent.send(AnalyticsEvent.OpenedRegistration)
                RegistrationAccountAction.UpdateScreenData(
                    country = country,
                    confirmationLicenseLabel = licenseDataModel?.licenseText ?: "",
                    confirmationDescriptionLabel = licenseDataModel?.agreementText ?: "",
                    needVisibleConfirmationBlock = country != null,
                )
            }
            is RegistrationAccountAction.OnConfirmationCheckBoxClicked ->
                RegistrationAccountAction.UpdateConfirmationCheckBox(
                    isCheckBoxChecked = action.isChecked,
                    confirmationCheckBoxLabelColorId = if (action.isChecked) R.color.grey_700 else R.color.red_400,
                    confirmationCheckBoxColorId = if (action.isChecked) R.color.blue_400 else R.color.red_400,
                )
            is RegistrationAccountAction.OnConfirmationLicenseCheckBoxClicked ->
                RegistrationAccountAction.UpdateConfirmationLicenseCheckBox(
                    isCheckBoxChecked = action.isChecked,
                    confirmationLicenseCheckBoxLabelColorId = if (action.isChecked) R.color.grey_700 else R.color.red_400,
                    confirmationLicenseCheckBoxColorId = if (action.isChecked) R.color.blue_400 else R.color.red_400,
                )
            is RegistrationAccountAction.OnPasswordChanged -> {
                // Before the first Continue click the strength is computed with false, so typing
                // does not show password errors yet.
                val passwordStrength = AppUtils.passwordStrength(action.newPassword, isButtonContinueClicked)
                RegistrationAccountAction.UpdatePassword(
                    passwordText = action.newPassword,
                    passwordErrorText = if (isButtonContinueClicked && passwordStrength.hasError()) " " else "",
                    passwordConditionUiModel = passwordStrength,
                )
            }
            is RegistrationAccountAction.OnContinueClicked -> {
                // Set before the strength check below, so even the first click checks the password
                // in error mode.
                isButtonContinueClicked = true
                val isCountryValid = action.countryText.isNotEmpty()
                val errorCountry =
                    if (isCountryValid) "" else labelHelper.getLabel("mobile.registration.account.country_error_label")
                val isEmailValid = AppUtils.isValidEmail(action.emailText)
                // An empty email gets its own label; any other failed format check gets the
                // invalid-email label.
                val errorEmail = when {
                    action.emailText.isEmpty() -> labelHelper.getLabel("mobile.registration.account.error_empty_email")
                    !isEmailValid -> labelHelper.getLabel("mobile.registration.account.error_invalid_email")
                    else -> ""
                }
                val passwordStrength = AppUtils.passwordStrength(action.passwordText, isButtonContinueClicked)
                val errorPassword =
                    if (isButtonContinueClicked && passwordStrength.hasError()) " " else ""
                // The partner code is only checked against the pattern when its field is shown and filled in
                val isPartnerCodeValid = !action.isPartnerCodeVisible || (action.partnerCodeText.isNotEmpty() && PartnerCodePatterns.pattern.matcher(action.partnerCodeText).matches()) || action.partnerCodeText.isEmpty()
                // Example: a visible field holding "abc" that does not match the pattern is
                // invalid and gets the error label. A hidden field holding "abc", or an empty
                // field, is valid and has no error.
                val errorPartnerCode =
                    if (action.partnerCodeText.isEmpty() || isPartnerCodeValid) "" else labelHelper.getLabel("mobile.registration.account.error_partner_code")
                // Both confirmation checkboxes must be checked, in addition to valid country,
                // email, password and partner code.
                val isFormValid =
                    isCountryValid && isEmailValid && passwordStrength.isValid() && isPartnerCodeValid && action.isConfirmationCheckBoxChecked && action.isConfirmationLicenseCheckBoxChecked
                // The stored referral is sent only when the preference does not report it as
                // empty.
                val referral = if (defaultPreference.isReferralEmpty) "" else defaultPreference.referral
                // The click event is sent on every attempt, valid or not. It records whether a
                // non-blank partner code was entered.
                sendAnalyticsEvent.send(AnalyticsEvent.ClickRegistration(action.countryText, action.partnerCodeText.isNotBlank(), isFormValid))
                if (!isFormValid) {
                    // No request is made; every field error and checkbox colour is returned at
                    // once.
                    return RegistrationAccountAction.RegistrationInvalid(
                        countryErrorText = errorCountry,
                        emailErrorText = errorEmail,
                        passwordErrorText = errorPassword,
                        passwordConditionUiModel = passwordStrength,
                        partnerCodeErrorText = errorPartnerCode,
                        confirmationCheckBoxLabelColorId = if (action.isConfirmationCheckBoxChecked) R.color.grey_700 else R.color.red_400,
                        confirmationCheckBoxColorId = if (action.isConfirmationCheckBoxChecked) R.color.blue_400 else R.color.red_400,
                        confirmationLicenseCheckBoxLabelColorId = if (action.isConfirmationLicenseCheckBoxChecked) R.color.grey_700 else R.color.red_400,
                        confirmationLicenseCheckBoxColorId = if (action.isConfirmationLicenseCheckBoxChecked) R.color.blue_400 else R.color.red_400,
                    )
                } else {
                    // The code sent comes from the stored country, not from countryText. A
                    // non-empty country text with a null stored country still sends an empty code.
                    val countryCodeSend = country?.code ?: ""
                    registerUser(countryCodeSend, action.emailText, action.passwordText, action.partnerCodeText, referral)
                }
            }
            else -> null
        }
    }
}
