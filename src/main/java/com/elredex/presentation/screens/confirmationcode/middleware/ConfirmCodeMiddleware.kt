/*
 * Drives a four-digit confirmation-code screen for two flows, changing a password and creating an
 * account, and maps each incoming screen action to the next action to render. The action that
 * opens the screen stores the flow's model and the starting seconds, and later confirm and resend
 * actions use whichever stored model is non-null, checking the password model first. A shared
 * seconds counter feeds the description text: it is set on open, lowered by one per tick and reset
 * after each successful resend. Network calls check connectivity first and turn failures into
 * error actions, except coroutine cancellation, which is rethrown.
 */
package com.elredex.presentation.screens.confirmationcode.middleware

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.elredex.domain.model.account.CreateAccountRecoveryModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.domain.model.user.SendConfirmationCodeVia
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.stopwatch.ex.rev.R
import com.apollographql.apollo3.api.Optional
import labels.LabelHelper
import app.repository.RepositoryHolderA
import app.repository.RepositoryHolderE
import app.domain.usecase.UserAccessor
import app.trading.input.TradingPlatform
import app.domain.grace.AppUtils
import delay.DelayUseCase
import app.account.CreateNewRealAccountUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase
import java.util.concurrent.TimeUnit
import extensions.orFalse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returning null from effect means the action produces no follow-up action; every branch that does
 * not return falls through to the null at the end of effect.
 */
class ConfirmCodeMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val delayUseCase: DelayUseCase,
    private val generatePasswordRecoveryCodeUseCase: RepositoryHolderE,
    private val changeUserPasswordUseCase: RepositoryHolderA,
    private val createAccountUseCase: CreateNewRealAccountUseCase,
    private val generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase
) : Middleware<ConfirmCodeAction>() {

    /**
     * Set only from the screen-opened arguments; when non-null it takes priority over the account
     * model for both confirming and resending, and its isFromAccountSettings flag is read again
     * when a password change succeeds.
     */
    var changePasswordRecoveryModel: PasswordRecoveryModel? = null
    /**
     * Used only when the password model is null; its isWelcomeAccount flag also chooses the
     * description label.
     */
    var createAccountRecoveryModel: CreateAccountRecoveryModel? = null
    /**
     * Seconds left before the code expires; it is shared by the tick branch and both resend paths
     * and never goes below zero through ticking.
     */
    var counter = 0
    /** True while a tick waits: the renders in between start no other tick chain. */
    private var isTicking = false

    /**
     * Handles one action and may suspend on delays or network calls before returning the next
     * action.
     */
    override suspend fun effect(action: ConfirmCodeAction): ConfirmCodeAction? {
        when (action) {
            is ConfirmCodeAction.OnScreenOpened -> {
                changePasswordRecoveryModel = action.confirmCodeChangePasswordArguments.changePasswordRecoveryModel
                createAccountRecoveryModel = action.confirmCodeChangePasswordArguments.createAccountRecoveryModel
                // Shown immediately in the first description text, so the screen opens with the
                // full count rather than waiting one tick.
                counter = action.confirmCodeChangePasswordArguments.resendCodeSeconds

                val parentToolbarTitle = action.confirmCodeChangePasswordArguments.parentToolbarTitle
                val headerText = labelHelper.getLabel("mobile.confirmation_code.header")
                val descriptionText = getDescriptionTextWithCounter(counter)
                val resendButtonText = labelHelper.getLabel("mobile.confirmation_code.resend_button")
                val confirmationButtonText = labelHelper.getLabel("mobile.confirmation_code.confirmation_button")
                // The description, and with it the countdown, is visible only while seconds
                // remain; a starting value of 0 opens the screen with it hidden.
                val resendButtonEnabled = counter > 0

                return ConfirmCodeAction.InitScreen(
                    toolbarTitleText = parentToolbarTitle,
                    headerText = headerText,
                    descriptionText = descriptionText,
                    resendCodeButtonText = resendButtonText,
                    confirmButtonText = confirmationButtonText,
                    isDescriptionVisible = resendButtonEnabled
                )
            }
            is ConfirmCodeAction.OnConfirmClicked -> {
                // Codes of any other length are rejected before any network check or call, so a
                // three-digit entry never reaches the server.
                if (action.code.length != 4) {
                    return ConfirmCodeAction.ConfirmationInvalid
                }
                // If both models were set, only the password change runs, because this branch
                // returns first; with neither set, the action yields null.
                changePasswordRecoveryModel?.let { changePasswordRecoveryModel ->
                    val changeUserPasswordModel = changePasswordRecoveryModel.copy(pinCode = action.code)
                    return changeUserPassword(changeUserPasswordModel)
                }
                createAccountRecoveryModel?.let { createAccountRecoveryModel ->
                    val createAccountModel = createAccountRecoveryModel.copy(pinCode = action.code)
                    return createAccount(createAccountModel)
                }
            }
            is ConfirmCodeAction.OnResendCodeClicked -> {
                // Resend follows the same priority as confirm, so the flow chosen on open decides
                // which code endpoint is called.
                changePasswordRecoveryModel?.let { changePasswordRecoveryModel ->
                    return generatePasswordRecoveryCode(changePasswordRecoveryModel)
                }
                createAccountRecoveryModel?.let { createAccountRecoveryModel ->
                    return generateCreateAccountRecoveryCode(createAccountRecoveryModel)
                }
            }
            is ConfirmCodeAction.RenderCounterUpdated -> {
                // Each RenderCounterUpdated waits COUNTER_STEP seconds before it ticks, one at a
                // time. The counter stops at zero instead of going negative.
                if (isTicking) return null
                // Set before suspending, so a render arriving during the one-second wait returns
                // null at the guard instead of starting a second delay that would count the same
                // second twice.
                isTicking = true
                delayUseCase.delay(TimeUnit.SECONDS.toMillis(COUNTER_STEP))
                // Cleared before the decrement so the next RenderCounterUpdated can begin a new
                // one-second wait.
                isTicking = false
                if (counter > 0) {
                    counter--
                }
                // Built even when the counter is already zero, so the text stays current and
                // isDescriptionVisible becomes false, hiding the countdown.
                val descriptionText = getDescriptionTextWithCounter(counter)
                return ConfirmCodeAction.UpdateDescriptionWithCounter(
                    descriptionText = descriptionText,
                    isDescriptionVisible = counter > 0
                )
            }
            is ConfirmCodeAction.ActivityResultReceived -> {
                if (action.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK results are read; any other result code, or a missing extra,
                    // leaves the action producing null.
                    val message = action.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // The confirmation code is taken from the last four characters of the SMS
                    val pinCode = message?.substring(message.length - 4, message.length) ?: ""
                    // A null message gives an empty string here, which fails this check, so no
                    // code is filled in.
                    if (pinCode.length == 4) {
                        // Splits the code into four single-character strings, one per input box;
                        // for a message ending in "4821" this yields "4", "8", "2" and "1".
                        return ConfirmCodeAction.UpdateCode(pinCode[0].toString(), pinCode[1].toString(), pinCode[2].toString(), pinCode[3].toString())
                    }
                }
            }
            else -> Unit
        }

        return null
    }

    private suspend fun createAccount(accountRecoveryModel: CreateAccountRecoveryModel): ConfirmCodeAction {
        // Without a connection the request is never built and the screen gets the network error
        // action.
        if (!AppUtils.isNetworkConnected(context)) {
            return ConfirmCodeAction.ErrorNetworkConnection
        }

        try {
            // Any platform string other than exactly "mt5", including a different case, maps to
            // mt4.
            val platform = if (accountRecoveryModel.platform == "mt5") TradingPlatform.mt5 else TradingPlatform.mt4
            // Empty strings in the stored model become Optional.Absent, so those fields are left
            // out of the request rather than sent as blanks.
            val createRealAccountInput = CreateRealAccountModel(
                platform = platform,
                groupId = accountRecoveryModel.accountGroupId,
                accountGroupId = if (accountRecoveryModel.accountFixedRate.isEmpty()) Optional.Absent else Optional.Present(accountRecoveryModel.accountFixedRate),
                leverage = accountRecoveryModel.accountLeverage,
                mainPassword = if (accountRecoveryModel.mainPassword.isEmpty()) Optional.Absent else Optional.Present(accountRecoveryModel.mainPassword),
                investorPassword = if (accountRecoveryModel.investorPassword.isEmpty()) Optional.Absent else Optional.Present(accountRecoveryModel.investorPassword),
                bonusSettingId = Optional.Present(accountRecoveryModel.bonusSettingsId),
                pinCode = Optional.Present(accountRecoveryModel.pinCode),
                phoneNumber = Optional.Present(accountRecoveryModel.phoneNumber)
            )
            // A Failure and a Success that carries errors both pass the message stored under the
            // "pincode" key as the code-field error, or an empty string when that key is absent.
            return when(val result = createAccountUseCase.createAccount(createRealAccountInput)) {
                is Result.Failure -> ConfirmCodeAction.ConfirmationFailure(
                    result.errors[ERROR_PINCODE] ?: "",
                    listOf(ERROR_PINCODE).getErrorTextByKey(result.errors)
                )
                is Result.Success -> if (result.errors.isNullOrEmpty()) {
                    ConfirmCodeAction.ConfirmationCreateAccountSuccess
                } else {
                    ConfirmCodeAction.ConfirmationCreateAccountSuccessWithError(
                        result.errors[ERROR_PINCODE] ?: "",
                        listOf(ERROR_PINCODE).getErrorTextByKey(result.errors)
                    )
                }
            }
        } catch (ex: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught by the generic handler below
            // and shown as a failed confirmation.
            throw ex
        } catch (ex: Exception) {
            // Any other exception shows the default error label with no message on the code field.
            return ConfirmCodeAction.ConfirmationFailure(
                errorMessageOfCode = "",
                errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * Same flow as createAccount, sending the model with the entered pin code to the password
     * repository.
     */
    private suspend fun changeUserPassword(changePasswordRecoveryModel: PasswordRecoveryModel): ConfirmCodeAction {
        if (!AppUtils.isNetworkConnected(context)) {
            return ConfirmCodeAction.ErrorNetworkConnection
        }

        try {
            // The repository is reached through the holder's repository property, so the call
            // depends on that holder being fully set up.
            return when(val result = changeUserPasswordUseCase.repository.changeUserPassword(changePasswordRecoveryModel)) {
                is Result.Failure -> ConfirmCodeAction.ConfirmationFailure(
                    errorMessageOfCode = result.errors[ERROR_PINCODE] ?: "",
                    errorMessageGeneral = listOf(ERROR_PINCODE).getErrorTextByKey(result.errors)
                )
                is Result.Success -> if (result.errors.isNullOrEmpty()) {
                    // The flag is read from the stored field, not from the parameter; the two
                    // match because the parameter is a copy of the field, and a null field gives
                    // false.
                    ConfirmCodeAction.ConfirmationChangePasswordSuccess(this.changePasswordRecoveryModel?.isFromAccountSettings.orFalse())
                } else {
                    ConfirmCodeAction.ConfirmationChangePasswordSuccessWithError(
                        result.errors[ERROR_PINCODE] ?: "",
                        listOf(ERROR_PINCODE).getErrorTextByKey(result.errors),
                        this.changePasswordRecoveryModel?.isFromAccountSettings.orFalse()
                    )
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            return ConfirmCodeAction.ConfirmationFailure(
                errorMessageOfCode = "",
                errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * Requests a new password-recovery code and, on success, restarts the countdown from the
     * server's expiry time.
     */
    private suspend fun generatePasswordRecoveryCode(passwordRecoveryModel: PasswordRecoveryModel): ConfirmCodeAction {
        if (!AppUtils.isNetworkConnected(context)) {
            return ConfirmCodeAction.ErrorNetworkConnection
        }

        try {
            return when (val result = generatePasswordRecoveryCodeUseCase.repository.generatePasswordRecoveryCode(
                passwordRecoveryModel
            )) {
                is Result.Failure -> ConfirmCodeAction.GenerateNewCodeFailure(
                    errorMessageGeneral = result.errors.firstError()
                )
                is Result.Success -> {
                    // When the server gives no expiry, the countdown restarts from 30 seconds; the
                    // next RenderCounterUpdated ticks down from this new value.
                    counter = result.value.secondsToExpire ?: DEFAULT_COUNTER
                    val descriptionTextWithCounter = getDescriptionTextWithCounter(counter)
                    // Both success actions carry the refreshed description; the one with errors
                    // also carries the first error as a general message.
                    if (result.errors.isNullOrEmpty()) {
                        ConfirmCodeAction.GenerateNewCodeSuccess(
                            descriptionText = descriptionTextWithCounter,
                            isDescriptionVisible = counter > 0
                        )
                    } else {
                        ConfirmCodeAction.GenerateNewCodeSuccessWithError(
                            descriptionText = descriptionTextWithCounter,
                            isDescriptionVisible = counter > 0,
                            errorMessageGeneral = result.errors.firstError()
                        )
                    }
                }
            }

        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // An unexpected exception leaves the counter unchanged, because it is reassigned only
            // on success.
            return ConfirmCodeAction.GenerateNewCodeFailure(
                errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * Mirrors generatePasswordRecoveryCode but sends only the stored phone number to the
     * welcome-account code use case.
     */
    private suspend fun generateCreateAccountRecoveryCode(createAccountRecoveryModel: CreateAccountRecoveryModel): ConfirmCodeAction {
        if (!AppUtils.isNetworkConnected(context)) {
            return ConfirmCodeAction.ErrorNetworkConnection
        }

        try {
            return when (val result = generateCreateWelcomeAccountCodeUseCase.generateWelcomeAccountCode(
                createAccountRecoveryModel.run { phoneNumber }
            )) {
                is Result.Failure -> ConfirmCodeAction.GenerateNewCodeFailure(
                    errorMessageGeneral = result.errors.firstError()
                )
                is Result.Success -> {
                    // Sharing the counter with the tick branch means a resend during an active
                    // countdown replaces the remaining seconds rather than adding to them.
                    counter = result.value.secondsToExpire ?: DEFAULT_COUNTER
                    val descriptionTextWithCounter = getDescriptionTextWithCounter(counter)
                    if (result.errors.isNullOrEmpty()) {
                        ConfirmCodeAction.GenerateNewCodeSuccess(
                            descriptionText = descriptionTextWithCounter,
                            isDescriptionVisible = counter > 0
                        )
                    } else {
                        ConfirmCodeAction.GenerateNewCodeSuccessWithError(
                            descriptionText = descriptionTextWithCounter,
                            isDescriptionVisible = counter > 0,
                            errorMessageGeneral = result.errors.firstError()
                        )
                    }
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            return ConfirmCodeAction.GenerateNewCodeFailure(
                errorMessageGeneral = labelHelper.getLabel("mobile.error.default")
            )
        }
    }

    /**
     * Picks a description label from the user's data and the flow, then inserts the seconds; it
     * fetches the user on every call, including each one-second tick.
     */
    private suspend fun getDescriptionTextWithCounter(counter: Int): Spannable {
        // If fetching the user fails, the email label is used whatever the flow.
        val text = when (val result = getUserDataUseCase.getUser()) {
            is Result.Failure -> labelHelper.getLabel("mobile.confirmation_code.change_password.description.code_to_email")
            is Result.Success ->
                if (createAccountRecoveryModel?.isWelcomeAccount == true) {
                    // The welcome-account label is chosen before the user's delivery preference is
                    // checked, so the preference does not affect it.
                    labelHelper.getLabel("mobile.confirmation_code.create_welcome_account.description.code_to_sms_and_email")
                } else {
                    // Only EMAIL selects the email label; every other value of sendPincodeVia
                    // falls to the SMS label.
                    when (result.value.sendPincodeVia) {
                        SendConfirmationCodeVia.EMAIL -> labelHelper.getLabel("mobile.confirmation_code.change_password.description.code_to_email")
                        else -> labelHelper.getLabel("mobile.confirmation_code.change_password.description.code_to_sms")
                    }
                }
        }

        return getDescriptionWithSeconds(text, counter)
    }

    // Formats the seconds into the text and colours everything from the number to the end
    private fun getDescriptionWithSeconds(text: String, seconds: Int): Spannable {
        // The label is used as a format pattern with the seconds as its single argument.
        val descriptionText = SpannableString(text.format(seconds))

        // The first match of the number decides where colouring starts; for example, if the
        // formatted text is 14 characters long with "25" at index 10, characters 10 to 14 are
        // coloured. If the same digits appear earlier in the label, colouring starts there
        // instead.
        val startIndex = descriptionText.indexOf(seconds.toString())
        val endIndex = descriptionText.length
        // A label that does not contain the number leaves the text uncoloured rather than passing
        // -1 to setSpan.
        if (startIndex >= 0) {
            val blueColor = ContextCompat.getColor(
                context,
                R.color.blue_400
            )

            // Flag value 0 sets no span behaviour flags; the string is rebuilt on each call, so
            // the span is never stretched by later edits.
            descriptionText.setSpan(
                ForegroundColorSpan(blueColor),
                startIndex,
                endIndex,
                0
            )
        }

        return descriptionText
    }

    companion object {
        /**
         * Length of one tick in seconds; converted to milliseconds before the delay.
         */
        private const val COUNTER_STEP = 1L
        /**
         * Fallback countdown used when a resend succeeds without an expiry time.
         */
        private const val DEFAULT_COUNTER = 30
        /**
         * Key looked up in the error map for the message shown on the code field.
         */
        private const val ERROR_PINCODE = "pincode"
    }
}
