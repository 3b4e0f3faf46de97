/*
 * Defines the actions the create-account screen passes through its MVI flow: user events such as
 * opening, clicks and field edits, results of account creation and confirmation-code generation,
 * and instructions that reshape or navigate the UI. Actions without data are singleton objects.
 * Actions with data are immutable data classes compared by their field values. Because the
 * hierarchy is sealed, every subtype is declared here and handlers can match on them exhaustively.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import android.os.Parcelable
import android.text.Spanned
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import passwordcondition.PasswordConditionUiModel

/**
 * Sealed, so a when over an action with no else branch stops compiling once a new subtype is added
 * here and not handled.
 */
sealed class CreateAccountMainAction : Action {

	/**
	 * childFragmentResult is nullable, so the screen can open with no result handed back from a
	 * child screen.
	 */
	data class OnScreenOpened(
		val createAccountMainArgs: CreateAccountMainArgument,
		val childFragmentResult: Parcelable?
	) : CreateAccountMainAction()

	object OnBackPressed : CreateAccountMainAction()
	object OnCurrencyClicked : CreateAccountMainAction()
	object OnLeverageClicked : CreateAccountMainAction()
	object OnFixedRateClicked : CreateAccountMainAction()

	data class OnBalanceChanged(
		val newBalanceValue: String
	) : CreateAccountMainAction()

	data class OnPhoneNumberChanged(
		val newPhoneNumber: String
	) : CreateAccountMainAction()

	data class OnTradingPasswordChanged(
		val newTradingPassword: String
	) : CreateAccountMainAction()

	data class OnInvestorPasswordChanged(
		val newInvestorPassword: String
	) : CreateAccountMainAction()

	/**
	 * All three fields default to empty strings, so the action can be built with no arguments; an
	 * empty value then cannot be told apart from a field left blank.
	 */
	data class OnCreateClicked(
		val mainPassword: String = "",
		val investorPassword: String = "",
		val phoneNumber: String = "",
	) : CreateAccountMainAction()

	/**
	 * Each needShow flag pairs with a value field. The value fields default to empty strings and
	 * confirmationText to null, so a hidden field needs no value.
	 */
	data class UpdateUiByCurrency(
		val needShowBonusField: Boolean,
		val bonusValue: String = "",
		val isCurrencyActive: Boolean,
		val currencyValue: String,
		val currencySymbol: String,
		val needShowFixedRate: Boolean,
		val fixedRateValue: String = "",
		val leverageValue: String,
		val needShowBalance: Boolean,
		val balanceValue: String = "",
		val needShowPhone: Boolean,
		val phoneNumber: String = "",
		val needShowTradingPassword: Boolean,
		val needShowInvestorPassword: Boolean,
        val confirmationText:Spanned?=null,
        val needShowConfirmationInfo:Boolean,

        ) : CreateAccountMainAction()

	data class OpenSelectCurrency(val listOfCurrencies: List<CurrencyUiModel>) :
		CreateAccountMainAction()

	data class OpenSelectLeverage(val listOfLeverages: List<LeverageUiModel>) :
		CreateAccountMainAction()

	data class OpenSelectFixedRate(val listOfFixedRate: List<FixedRateUiModel>) :
		CreateAccountMainAction()

	data class UpdateTradingPassword(
		val passwordErrorText: String,
		val passwordConditionUiModel: PasswordConditionUiModel
	) : CreateAccountMainAction()

	data class UpdateInvestorPassword(
		val passwordErrorText: String,
		val passwordConditionUiModel: PasswordConditionUiModel
	) : CreateAccountMainAction()


	data class CreateNewAccountSuccess(
		val platform: String,
		val accountType: String,
		val isWelcomeAccount: Boolean,
		val accountNumber: String,
		val serverName: String,
		val isWallet: Boolean,
		val accountId: String
	) : CreateAccountMainAction()

	data class CreateNewAccountFailure(
		val errorMessage: String
	) : CreateAccountMainAction()

	data class GenerateCodeSuccess(
		val confirmCodeArguments: ConfirmCodeArguments
	) : CreateAccountMainAction()

	data class GenerateCodeFailure(val errorMessage: String) : CreateAccountMainAction()

	/**
	 * Carries one error string per validated field plus the condition models for both passwords,
	 * so every field error arrives in a single action.
	 */
	data class ScreenHasError(
		val mainPasswordError: String,
		val mainPasswordConditionUiModel: PasswordConditionUiModel,
		val investorPasswordError: String,
		val investorPasswordConditionUiModel: PasswordConditionUiModel,
		val phoneNumberError: String,
		val balanceError: String
	) : CreateAccountMainAction()

	/**
	 * Data-less actions are objects, so the same instance is reused on each dispatch.
	 */
	object ErrorNetworkConnection : CreateAccountMainAction()

	object ComeBack : CreateAccountMainAction()

	object ComeBackToMainScreen : CreateAccountMainAction()
}
