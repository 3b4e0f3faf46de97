/*
 * Holds the immutable MVI state of the create-account screen as a data class implementing State.
 * For each input section it groups a title, description or hint, current value, error text and a
 * visibility flag; the trading and investor passwords also carry a PasswordConditionUiModel. A
 * Spanned confirmation text and an isLoading flag complete it.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import android.text.Spanned
import com.elredex.presentation.base.mvi.State
import passwordcondition.PasswordConditionUiModel

/**
 * With every default, the bonus, fixed rate, balance, phone, both password and confirmation
 * sections start hidden, because each needShow flag defaults to false. isCurrencyActive starts
 * true, and confirmationText starts null. Changes come from copy(), which yields a new instance,
 * and equals compares every field.
 */
data class CreateAccountMainState(
    val bonusTitle: String = "",
    val needShowBonusField: Boolean = false,
    val bonusValue: String = "",
    val currencyTitle: String = "",
    val currencyDescription: String = "",
    val isCurrencyActive: Boolean = true,
    val currencyValue: String = "",
    val currencySymbol: String = "",
    val fixedRateTitle: String = "",
    val fixedRateDescription: String = "",
    val needShowFixedRate: Boolean = false,
    val fixedRateValue: String = "",
    val leverageTitle: String = "",
    val leverageDescription: String = "",
    val leverageValue: String = "",
    val balanceTitle: String = "",
    val balanceDescription: String = "",
    val needShowBalance: Boolean = false,
    val balanceValue: String = "",
    val balanceErrorText: String = "",
    val phoneTitle: String = "",
    val phoneNumber: String = "",
    val phoneNumberErrorText: String = "",
    val needShowPhone: Boolean = false,
    val tradingPasswordTitle: String = "",
    val tradingPasswordHint: String = "",
    val tradingPasswordErrorText: String = "",
    val needShowTradingPassword: Boolean = false,
    val tradingPasswordConditionUiModel: PasswordConditionUiModel = PasswordConditionUiModel(),
    val investorPasswordTitle: String = "",
    val investorPasswordHint: String = "",
    val investorPasswordErrorText: String = "",
    val needShowInvestorPassword: Boolean = false,
    val investorPasswordConditionUiModel: PasswordConditionUiModel = PasswordConditionUiModel(),
    val confirmationText: Spanned? = null,
    val needShowConfirmationInfo: Boolean = false,
    val toolbarTitle: String = "",
    val headerTitle: String = "",
    val buttonText: String = "",
    val isLoading: Boolean = false
) : State
