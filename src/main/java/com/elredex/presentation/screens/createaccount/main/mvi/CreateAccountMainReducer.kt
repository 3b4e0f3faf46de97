/*
 * Turns each create-account screen action into a new screen state and an optional one-off news
 * event, such as navigating, showing an error or hiding the keyboard. The screen-opened action
 * fills every visible text from label keys and starts loading. Later data, validation and result
 * actions then change values, flags, error texts and the loading state. Password condition texts
 * are written only on opening, and later condition updates keep those texts and take only each
 * condition's state. Navigation actions return no state and only news.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import passwordcondition.PasswordConditionUiModel

/**
 * Every visible text comes from the injected label helper by key, so changing wording means
 * changing a key or its label, not this class.
 */
class CreateAccountMainReducer(
    private val labelHelper: LabelHelper
) : Reducer<CreateAccountMainState, CreateAccountMainAction, CreateAccountMainNews> {

    /**
     * Returns a pair of an optional new state and an optional news event; a null first element
     * means this action produces no new state, and a null second element means there is nothing
     * one-off to deliver.
     */
    override suspend fun reduce(
        state: CreateAccountMainState,
        action: CreateAccountMainAction
    ): Pair<CreateAccountMainState?, CreateAccountMainNews?> {
        // Each branch builds its result from the incoming state with copy, so fields a branch does
        // not name keep their current values.
        return when (action) {
            is CreateAccountMainAction.OnScreenOpened -> {
                // The branches are checked in order, so the welcome flag wins over the account
                // type: a welcome account whose type is "demo" still gets the welcome title.
                val titleText = when {
                    action.createAccountMainArgs.isWelcomeAccount -> labelHelper.getLabel("mobile.create_account.title_welcome")
                    // Only the exact lowercase string "demo" picks the demo title; any other type,
                    // including an empty one, falls through to the real-account title.
                    action.createAccountMainArgs.accountType == "demo" -> labelHelper.getLabel("mobile.create_account.title_demo")
                    else -> labelHelper.getLabel("mobile.create_account.title_real")
                }

                // Opening the screen sets loading to true; in this reducer loading is cleared
                // again by the currency-driven UI update, by success and failure results, by
                // validation errors and by a network error.
                state.copy(
                    toolbarTitle = titleText,
                    headerTitle = labelHelper.getLabel("mobile.create_account.header"),
                    bonusTitle = labelHelper.getLabel("mobile.create_account.bonus_title"),
                    currencyTitle = labelHelper.getLabel("mobile.create_account.currency_title"),
                    currencyDescription = labelHelper.getLabel("mobile.create_account.currency_description"),
                    fixedRateTitle = labelHelper.getLabel("mobile.create_account.fixed_rate_title"),
                    fixedRateDescription = labelHelper.getLabel("mobile.create_account.fixed_rate_description"),
                    leverageTitle = labelHelper.getLabel("mobile.create_account.leverage_field_title"),
                    leverageDescription = labelHelper.getLabel("mobile.create_account.leverage_description"),
                    balanceTitle = labelHelper.getLabel("mobile.create_account.balance_title"),
                    balanceDescription = labelHelper.getLabel("mobile.create_account.balance_description"),
                    phoneTitle = labelHelper.getLabel("mobile.create_account.phone_title"),
                    tradingPasswordTitle = labelHelper.getLabel("mobile.create_account.trading_password_title"),
                    tradingPasswordHint = labelHelper.getLabel("mobile.create_account.trading_password_hint"),
                    investorPasswordTitle = labelHelper.getLabel("mobile.create_account.investor_password_title"),
                    investorPasswordHint = labelHelper.getLabel("mobile.create_account.investor_password_hint"),
                    buttonText = labelHelper.getLabel("mobile.create_account.button_title"),
                    tradingPasswordConditionUiModel = state.tradingPasswordConditionUiModel.copy(
                        firstCondition = state.tradingPasswordConditionUiModel.firstCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_first")
                        ),
                        secondCondition = state.tradingPasswordConditionUiModel.secondCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_second")
                        ),
                        thirdCondition = state.tradingPasswordConditionUiModel.thirdCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_third")
                        ),
                        fourthCondition = state.tradingPasswordConditionUiModel.fourthCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_fourth")
                        ),
                        fifthCondition = state.tradingPasswordConditionUiModel.fifthCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_fifth")
                        )
                    ),
                    // the investor conditions keep their own state and take the same texts
                    investorPasswordConditionUiModel = state.investorPasswordConditionUiModel.copy(
                        firstCondition = state.investorPasswordConditionUiModel.firstCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_first")
                        ),
                        secondCondition = state.investorPasswordConditionUiModel.secondCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_second")
                        ),
                        thirdCondition = state.investorPasswordConditionUiModel.thirdCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_third")
                        ),
                        fourthCondition = state.investorPasswordConditionUiModel.fourthCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_fourth")
                        ),
                        fifthCondition = state.investorPasswordConditionUiModel.fifthCondition.copy(
                            text = labelHelper.getLabel("mobile.password_validation.password_condition_fifth")
                        )
                    ),
                    isLoading = true
                ) to null
            }

            is CreateAccountMainAction.OnCreateClicked -> {
                // Starts loading and asks the view to hide the keyboard; the next state change for
                // this flow comes from whichever result or validation action follows.
                state.copy(
                    isLoading = true
                ) to CreateAccountMainNews.HideKeyboard
            }

            is CreateAccountMainAction.OnBalanceChanged -> {
                // Only the stale balance error is reset to an empty string; the edited balance
                // itself is not copied into state here.
                state.copy(
                    balanceErrorText = ""
                ) to null
            }

            is CreateAccountMainAction.OnPhoneNumberChanged -> {
                // As with the balance, only the phone error text is reset, and the typed number is
                // left to other actions to store.
                state.copy(
                    phoneNumberErrorText = ""
                ) to null
            }

            is CreateAccountMainAction.UpdateUiByCurrency -> {
                // Replaces the field values, currency symbol and every visibility flag in one step
                // from the action, and ends the loading started on opening; titles, hints and
                // error texts are not touched.
                state.copy(
                    needShowBonusField = action.needShowBonusField,
                    bonusValue = action.bonusValue,
                    currencyValue = action.currencyValue,
                    isCurrencyActive = action.isCurrencyActive,
                    currencySymbol = action.currencySymbol,
                    fixedRateValue = action.fixedRateValue,
                    needShowFixedRate = action.needShowFixedRate,
                    leverageValue = action.leverageValue,
                    balanceValue = action.balanceValue,
                    needShowBalance = action.needShowBalance,
                    phoneNumber = action.phoneNumber,
                    needShowPhone = action.needShowPhone,
                    needShowTradingPassword = action.needShowTradingPassword,
                    needShowInvestorPassword = action.needShowInvestorPassword,
                    confirmationText = action.confirmationText,
                    needShowConfirmationInfo = action.needShowConfirmationInfo,
                    isLoading = false
                ) to null
            }

            is CreateAccountMainAction.UpdateTradingPassword -> {
                // The action's condition model only supplies per-condition state and the
                // validation flag; texts set on opening stay, because updateConditions copies from
                // the current model.
                state.copy(
                    tradingPasswordErrorText = action.passwordErrorText,
                    tradingPasswordConditionUiModel = updateConditions(state.tradingPasswordConditionUiModel, action.passwordConditionUiModel)
                ) to null
            }

            is CreateAccountMainAction.UpdateInvestorPassword -> {
                // Same handling as the trading password but on the separate investor fields, so
                // the two sets of conditions never overwrite each other.
                state.copy(
                    investorPasswordErrorText = action.passwordErrorText,
                    investorPasswordConditionUiModel = updateConditions(state.investorPasswordConditionUiModel, action.passwordConditionUiModel)
                ) to null
            }

            is CreateAccountMainAction.CreateNewAccountSuccess -> {
                // Stops loading and navigates to the final create-account screen; the news type
                // used for navigation also tells the view to hide the passwords.
                state.copy(
                    isLoading = false
                ) to CreateAccountMainNews.OpenNextScreenAndHidePasswords(navDirections = CreateAccountMainFragmentDirections.createAccountMainToCreateAccountFinal())
            }

            is CreateAccountMainAction.GenerateCodeSuccess -> {
                // The confirmation-code screen gets the arguments carried by the action, so what
                // it receives depends entirely on the sender of this action.
                state.copy(
                    isLoading = false
                ) to CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                    navDirections = CreateAccountMainFragmentDirections.createAccountMainToConfirmationCode(
                        action.confirmCodeArguments
                    ),
                )
            }

            is CreateAccountMainAction.CreateNewAccountFailure -> {
                // The error message is passed through as-is to the view; state keeps all entered
                // values so the user can retry.
                state.copy(
                    isLoading = false
                ) to CreateAccountMainNews.ShowError(action.errorMessage)
            }

            is CreateAccountMainAction.GenerateCodeFailure -> {
                // Handled exactly like a creation failure: loading stops and the message is shown.
                state.copy(
                    isLoading = false
                ) to CreateAccountMainNews.ShowError(action.errorMessage)
            }

            is CreateAccountMainAction.ScreenHasError -> {
                // Writes all four error texts together, so a field whose error in the action is
                // empty loses any earlier error, and both condition models are refreshed while
                // keeping their texts; no news is sent, so errors appear only through state.
                state.copy(
                    tradingPasswordErrorText = action.mainPasswordError,
                    investorPasswordErrorText = action.investorPasswordError,
                    balanceErrorText = action.balanceError,
                    phoneNumberErrorText = action.phoneNumberError,
                    tradingPasswordConditionUiModel = updateConditions(state.tradingPasswordConditionUiModel, action.mainPasswordConditionUiModel),
                    investorPasswordConditionUiModel = updateConditions(state.investorPasswordConditionUiModel, action.investorPasswordConditionUiModel),
                    isLoading = false
                ) to null
            }

            is CreateAccountMainAction.ErrorNetworkConnection -> {
                // Unlike the failure branches, the message here is not taken from the action but
                // looked up by label key, and it is shown with a fixed network-error icon.
                state.copy(
                    isLoading = false
                ) to CreateAccountMainNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            }

            is CreateAccountMainAction.OpenSelectCurrency -> {
                // Wraps the action's currency list into the selection screen's argument type;
                // state is left as is, which is why the first element is null.
                null to CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                    navDirections = CreateAccountMainFragmentDirections.createAccountToSelectCurrency(
                        CurrencyArgument(action.listOfCurrencies)
                    ),
                )
            }

            is CreateAccountMainAction.OpenSelectFixedRate -> {
                // Same pattern as currency selection, with the fixed-rate list wrapped into its
                // own argument type.
                null to CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                    navDirections = CreateAccountMainFragmentDirections.createAccountToSelectFixedRate(
                        FixedRateArgument(action.listOfFixedRate)
                    ),
                )
            }

            is CreateAccountMainAction.OpenSelectLeverage -> {
                // Same pattern again for the leverage list; the three selection branches differ
                // only in destination and argument wrapper.
                null to CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                    navDirections = CreateAccountMainFragmentDirections.createAccountToSelectLeverage(
                        LeverageArgument(action.listOfLeverages)
                    ),
                )
            }
            is CreateAccountMainAction.ComeBack -> {
                // Back navigation is sent as its own news without directions, so the view decides
                // where back leads.
                null to CreateAccountMainNews.ComeBack
            }
            is CreateAccountMainAction.ComeBackToMainScreen -> {
                // Goes to the main page through the same news type as the other forward moves, so
                // passwords are hidden here too; any action not matched above falls to the last
                // branch and yields neither state nor news.
                null to CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                    navDirections = CreateAccountMainFragmentDirections.createAccountToMainPage(),
                )
            }
            else -> null to null
        }
    }

    // Takes each condition's state from [updated] while keeping the texts of [current].
    private fun updateConditions(
        current: PasswordConditionUiModel,
        updated: PasswordConditionUiModel
    ): PasswordConditionUiModel = current.copy(
        firstCondition = current.firstCondition.copy(
            isValid = updated.firstCondition.isValid,
            iconRes = updated.firstCondition.iconRes,
            textColor = updated.firstCondition.textColor
        ),
        secondCondition = current.secondCondition.copy(
            isValid = updated.secondCondition.isValid,
            iconRes = updated.secondCondition.iconRes,
            textColor = updated.secondCondition.textColor
        ),
        thirdCondition = current.thirdCondition.copy(
            isValid = updated.thirdCondition.isValid,
            iconRes = updated.thirdCondition.iconRes,
            textColor = updated.thirdCondition.textColor
        ),
        fourthCondition = current.fourthCondition.copy(
            isValid = updated.fourthCondition.isValid,
            iconRes = updated.fourthCondition.iconRes,
            textColor = updated.fourthCondition.textColor
        ),
        fifthCondition = current.fifthCondition.copy(
            isValid = updated.fifthCondition.isValid,
            iconRes = updated.fifthCondition.iconRes,
            textColor = updated.fifthCondition.textColor
        ),
        showValidation = updated.showValidation
    )
}
