package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsFragmentDirections
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import reducer.ReducerResult

/**
 * Turns account settings actions into state updates and one-off news such as navigation, clipboard
 * copies and error messages.
 */
class AccountSettingsReducer(private val labelHelper: LabelHelper) :
    Reducer<AccountSettingsState, AccountSettingsAction, AccountSettingsNews?> {
    /**
     * Kept on the reducer, not in AccountSettingsState, so it lives as long as this instance and
     * persists across reduce calls. It stays true until the first UpdateUi, so a password click
     * before account data arrives opens the real-account password types.
     */
    var isRealAccount = true
    override suspend fun reduce(
        state: AccountSettingsState,
        action: AccountSettingsAction
    ): ReducerResult<AccountSettingsState?, AccountSettingsNews?> {
        // Every branch passes its label keys through labelHelper. An empty update-failure message
        // falls back to the default error label.
        return when (action) {
            is AccountSettingsAction.OnScreenOpened -> ReducerResult(
                state = state.copy(isLoading = true)
            )
            is AccountSettingsAction.OnChangeInvestorPasswordClicked -> {
                // Which password type opens depends only on isRealAccount from the last UpdateUi,
                // not on anything in the current state.
                ReducerResult(
                    news = AccountSettingsNews.OpenNextScreen(
                        AccountSettingsFragmentDirections.accountSettingsToChangePassword(
                            if (isRealAccount) ChangePasswordType.CHANGE_INVESTOR_PASSWORD else ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD
                        )
                    )
                )
            }
            is AccountSettingsAction.OnChangeTradePasswordClicked -> {
                ReducerResult(
                    news = AccountSettingsNews.OpenNextScreen(
                        AccountSettingsFragmentDirections.accountSettingsToChangePassword(
                            if (isRealAccount) ChangePasswordType.CHANGE_TRADING_PASSWORD else ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD
                        )
                    )
                )
            }
            is AccountSettingsAction.CopyAccountNumber -> ReducerResult(
                news = AccountSettingsNews.CopyToClipboardAndShowMessage(
                    msg = action.accountNumber,
                    "",
                    successMsg = labelHelper.getLabel("mobile.account_settings.success_message")
                )
            )
            is AccountSettingsAction.OnBackPressed -> {
                ReducerResult(news = AccountSettingsNews.Comeback)
            }
            is AccountSettingsAction.UpdateUi -> {
                val accountDetails = action.account
                // Set before the return so that later password clicks choose between the real and
                // demo ChangePasswordType values for the last loaded account.
                isRealAccount = accountDetails.isLiveAccount
                // Leverage is shown as a ratio, so a leverage of 100 becomes "1:100". The tradable
                // flag alone decides whether leverage changing is visible and whether both
                // password buttons are enabled.
                return ReducerResult(
                    state = state.copy(
                        isLoading = false,
                        trAccountTitle = labelHelper.getLabel("mobile.account_settings.toolbar_title"),
                        trAccountDetails = labelHelper.getLabel("mobile.account_settings.details_title"),
                        trAccountNumber = labelHelper.getLabel("mobile.account_settings.account_number"),
                        txtAccountNumber = accountDetails.accountNumber,
                        trServerName = labelHelper.getLabel("mobile.account_settings.server_name"),
                        txtServerName = accountDetails.server,
                        trAccountType = labelHelper.getLabel("mobile.account_settings.account_type"),
                        txtAccountType = accountDetails.accountType,
                        trAccountCurrency = labelHelper.getLabel("mobile.account_settings.account_currency"),
                        txtAccountCurrency = accountDetails.currency,
                        trLeverage = labelHelper.getLabel("mobile.account_settings.leverage_title"),
                        txtLeverage = "1:${accountDetails.leverage}",
                        trChangeTradingPass = labelHelper.getLabel("mobile.account_settings.button.change_trading_password"),
                        trChangeInvestorPass = labelHelper.getLabel("mobile.account_settings.button.change_investor_password"),
                        isChangeLeverageVisible = accountDetails.tradable,
                        isChangeInvestorPasswordEnabled = accountDetails.tradable,
                        isChangeTradingPasswordEnabled = accountDetails.tradable,
                    ),
                    news = AccountSettingsNews.HideSwipeRefreshLoader
                )
            }
            is AccountSettingsAction.FailureGetAccount -> {
                // Clears the loader set on screen open, then asks the screen to go back with the
                // default error label.
                ReducerResult(
                    state = state.copy(isLoading = false),
                    news = AccountSettingsNews.ComebackWithError(labelHelper.getLabel("mobile.error.default"))
                )
            }
            is AccountSettingsAction.OpenLeverageScreen -> ReducerResult(
                news = AccountSettingsNews.OpenNextScreen(
                    AccountSettingsFragmentDirections.accountSettingsToAccountLeverage(
                        action.accountId
                    )
                )
            )
            is AccountSettingsAction.OpenSpaWithPersonalData -> ReducerResult(
                news = AccountSettingsNews.OpenNextScreen(
                    AccountSettingsFragmentDirections.accountSettingsToSpa(
                        SpaArgument(
                            title = labelHelper.getLabel(SpaEndpointType.SPA_PERSONAL_DATA.getSpaTitleLabelKey()),
                            type = SpaEndpointType.SPA_PERSONAL_DATA,
                            spaLocaleScenario = action.spaLocaleScenario
                        )
                    )
                )
            )
            is AccountSettingsAction.GetUserFailed -> ReducerResult(
                news = AccountSettingsNews.ShowError(
                    labelHelper.getLabel("mobile.error.default")
                )
            )
            is AccountSettingsAction.OnUpdateAccountDataFailure -> ReducerResult(
                news = AccountSettingsNews.ShowError(
                    if (action.errorMessage.isEmpty()) labelHelper.getLabel("mobile.error.default") else action.errorMessage
                )
            )
            is AccountSettingsAction.ErrorNetworkConnection ->
                ReducerResult(
                    news = AccountSettingsNews.ShowInfo(
                        imageRes = R.drawable.ic_network_error,
                        message = labelHelper.getLabel("mobile.error.network")
                    )
                )
            else -> {
                // Actions not listed above get a ReducerResult built with no arguments.
                ReducerResult()
            }
        }
    }
}
