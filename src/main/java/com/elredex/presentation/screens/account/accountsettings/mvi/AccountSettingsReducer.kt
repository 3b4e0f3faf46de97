/*
 * Maps each account-settings action to a result holding an optional new screen state and an
 * optional one-off news event, returning null for whichever part a branch does not produce.
 * Loading starts on OnScreenOpened and ends on UpdateUi or FailureGetAccount. Every visible text
 * comes from labelHelper by key. The reducer also keeps one value outside the state,
 * isRealAccount, which UpdateUi writes and the two password-change clicks read, so those clicks
 * depend on whether an account update has already been reduced.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsFragmentDirections
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class AccountSettingsReducer(private val labelHelper: LabelHelper) :
    Reducer<AccountSettingsState, AccountSettingsAction, AccountSettingsNews> {
    /**
     * Starts true and is changed only by UpdateUi, so a password click reduced before any UpdateUi
     * always opens the real-account password type. It lives on the reducer rather than in
     * AccountSettingsState, so state copies do not carry it.
     */
    var isRealAccount = true
    /**
     * Each branch builds a ReducerResult from the current state and the action alone, apart from
     * reading or writing isRealAccount; navigation and error branches leave the state null and
     * emit only news.
     */
    override suspend fun reduce(
        state: AccountSettingsState,
        action: AccountSettingsAction
    ): ReducerResult<AccountSettingsState?, AccountSettingsNews?> {
        // OnScreenOpened only raises isLoading and emits no news; the matching data or failure
        // action is expected to arrive later and lower it again.
        return when (action) {
            is AccountSettingsAction.OnScreenOpened -> ReducerResult(
                state.copy(isLoading = true), null
            )
            is AccountSettingsAction.OnChangeInvestorPasswordClicked -> {
                // The password type depends on the last UpdateUi: after an account with
                // isLiveAccount = false, this opens CHANGE_DEMO_INVESTOR_PASSWORD instead of
                // CHANGE_INVESTOR_PASSWORD.
                ReducerResult(
                    null,
                    AccountSettingsNews.OpenNextScreen(
                        AccountSettingsFragmentDirections.accountSettingsToChangePassword(
                            if (isRealAccount) ChangePasswordType.CHANGE_INVESTOR_PASSWORD else ChangePasswordType.CHANGE_DEMO_INVESTOR_PASSWORD
                        )
                    )
                )
            }
            is AccountSettingsAction.OnChangeTradePasswordClicked -> {
                // Same choice as the investor branch, between CHANGE_TRADING_PASSWORD and
                // CHANGE_DEMO_TRADING_PASSWORD.
                ReducerResult(
                    null,
                    AccountSettingsNews.OpenNextScreen(
                        AccountSettingsFragmentDirections.accountSettingsToChangePassword(
                            if (isRealAccount) ChangePasswordType.CHANGE_TRADING_PASSWORD else ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD
                        )
                    )
                )
            }
            is AccountSettingsAction.CopyAccountNumber -> ReducerResult(
                null,
                AccountSettingsNews.CopyToClipboardAndShowMessage(
                    content = action.accountNumber,
                    label = "",
                    message = labelHelper.getLabel("mobile.account_settings.success_message")
                )
            )
            is AccountSettingsAction.OnBackPressed -> {
                // Back press changes no state and only asks the screen to return.
                ReducerResult(null, AccountSettingsNews.Comeback)
            }
            is AccountSettingsAction.UpdateUi -> {
                val accountDetails = action.account
                // The flag is stored before the state is built, so any password click reduced
                // after this update uses the matching real or demo type.
                isRealAccount = accountDetails.isLiveAccount
                // Leverage is shown as a ratio with a "1:" prefix, so a leverage of 500 becomes
                // "1:500". The single tradable flag drives all three visibility flags together, so
                // a non-tradable account hides the leverage row and both password buttons.
                // HideSwipeRefreshLoader is sent alongside the new state.
                return ReducerResult(
                    state.copy(
                        isLoading = false,
                        toolbarTitle = labelHelper.getLabel("mobile.account_settings.toolbar_title"),
                        detailsTitle = labelHelper.getLabel("mobile.account_settings.details_title"),
                        accountNumberTitle = labelHelper.getLabel("mobile.account_settings.account_number"),
                        accountNumberValue = accountDetails.accountNumber,
                        accountServerNameTitle = labelHelper.getLabel("mobile.account_settings.server_name"),
                        accountServerNameValue = accountDetails.server,
                        accountTypeTitle = labelHelper.getLabel("mobile.account_settings.account_type"),
                        accountTypeValue = accountDetails.accountType,
                        accountCurrencyTitle = labelHelper.getLabel("mobile.account_settings.account_currency"),
                        accountCurrencyValue = accountDetails.currency,
                        accountLeverageTitle = labelHelper.getLabel("mobile.account_settings.leverage_title"),
                        accountLeverageValue = "1:${accountDetails.leverage}",
                        changeTradePasswordTitle = labelHelper.getLabel("mobile.account_settings.button.change_trading_password"),
                        changeInvestorPasswordTitle = labelHelper.getLabel("mobile.account_settings.button.change_investor_password"),
                        needShowLeverage = accountDetails.tradable,
                        needShowChangeInvestorPassword = accountDetails.tradable,
                        needShowChangeTradePassword = accountDetails.tradable,
                    ),
                    AccountSettingsNews.HideSwipeRefreshLoader
                )
            }
            is AccountSettingsAction.FailureGetAccount -> {
                // Clears loading and sends the user back with the default error text. The later
                // failure branches only show an error without leaving: GetUserFailed always uses
                // the default text, and OnUpdateAccountDataFailure uses the action's message
                // unless it is empty, in which case it also falls back to the default label.
                ReducerResult(
                    state.copy(isLoading = false),
                    AccountSettingsNews.ComebackWithError(labelHelper.getLabel("mobile.error.default"))
                )
            }
            is AccountSettingsAction.OpenLeverageScreen -> ReducerResult(
                null,
                AccountSettingsNews.OpenNextScreen(
                    AccountSettingsFragmentDirections.accountSettingsToAccountLeverage(
                        action.accountId
                    )
                )
            )
            is AccountSettingsAction.OpenSpaWithPersonalData -> ReducerResult(
                null,
                AccountSettingsNews.OpenNextScreen(
                    AccountSettingsFragmentDirections.accountSettingsToSpa(
                        SpaArgument(
                            defaultTitle = labelHelper.getLabel(SpaEndpointType.SPA_PERSONAL_DATA.getSpaTitleLabelKey()),
                            endpoint = SpaEndpointType.SPA_PERSONAL_DATA,
                            localeScenario = action.spaLocaleScenario
                        )
                    )
                )
            )
            is AccountSettingsAction.GetUserFailed -> ReducerResult(
                null,
                AccountSettingsNews.ShowError(
                    labelHelper.getLabel("mobile.error.default")
                )
            )
            is AccountSettingsAction.OnUpdateAccountDataFailure -> ReducerResult(
                null,
                AccountSettingsNews.ShowError(
                    if (action.errorMessage.isEmpty()) labelHelper.getLabel("mobile.error.default") else action.errorMessage
                )
            )
            is AccountSettingsAction.ErrorNetworkConnection ->
                ReducerResult(
                    null,
                    AccountSettingsNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = labelHelper.getLabel("mobile.error.network")
                    )
                )
            else -> {
                // Actions not listed above get a ReducerResult with neither state nor news.
                ReducerResult(null, null)
            }
        }
    }
}
