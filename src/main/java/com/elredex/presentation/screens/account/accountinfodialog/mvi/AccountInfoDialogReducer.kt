/*
 * Turns account-info dialog actions into a new state, a one-shot news event, or neither, packed
 * into a ReducerResult whose unused half is null. An account update is the heavy path:
 * updateAccountData resolves every title through LabelHelper, formats each amount with
 * AppUtils.formatDecimal plus the account currency, and works out which action buttons are
 * visible. Button clicks become HideDialogWithResult news tagged with an AccountInfoType. Socket
 * errors and the close-all-positions request are forwarded as news, and position view updates only
 * swap that one model in the state.
 */
package com.elredex.presentation.screens.account.accountinfodialog.mvi

import androidx.annotation.ColorRes
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult
import app.domain.grace.AppUtils

/**
 * Stateless apart from labelHelper, which is only read inside updateAccountData to resolve display
 * texts by key.
 */
class AccountInfoDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews> {
    /**
     * Each branch fills exactly one side of the result: account and positions updates return a
     * state with null news, while every other handled action returns null state with news.
     * Unmatched actions return null for both.
     */
    override suspend fun reduce(
        previousState: AccountInfoDialogState,
        action: AccountInfoDialogAction
    ): ReducerResult<AccountInfoDialogState?, AccountInfoDialogNews?> {
        return when (action) {
            is AccountInfoDialogAction.OnSuccessAccountUpdated -> {
                ReducerResult(
                    updateAccountData(
                        state = previousState,
                        account = action.account
                    ),
                    null
                )
            }
            is AccountInfoDialogAction.ShowErrorFromSocket -> {
                // The socket error message is passed through unchanged; no error field is written
                // into the state.
                ReducerResult(
                    null,
                    AccountInfoDialogNews.ShowError(
                        errorMessage = action.errorMessage
                    )
                )
            }
            is AccountInfoDialogAction.ShowCloseAllPositionsDialog -> {
                // The initial positions list and currency are forwarded as given, so the dialog
                // that opens next gets the values the action carried.
                ReducerResult(
                    null,
                    AccountInfoDialogNews.ShowCloseAllPositionsDialog(
                        initialOpenPositionsList = action.initialOpenPositionsList,
                        initialCurrency = action.initialCurrency
                    )
                )
            }
            is AccountInfoDialogAction.OnTradeClicked -> {
                // This and the next four branches differ only in the AccountInfoType placed in the
                // hide-dialog news.
                ReducerResult(
                    null,
                    AccountInfoDialogNews.HideDialogWithResult(
                        type = AccountInfoType.TRADE
                    )
                )
            }
            is AccountInfoDialogAction.OnDepositClicked -> {
                ReducerResult(
                    null,
                    AccountInfoDialogNews.HideDialogWithResult(
                        type = AccountInfoType.DEPOSIT
                    )
                )
            }
            is AccountInfoDialogAction.OnWithdrawClicked -> {
                ReducerResult(
                    null,
                    AccountInfoDialogNews.HideDialogWithResult(
                        type = AccountInfoType.WITHDRAW
                    )
                )
            }
            is AccountInfoDialogAction.OnTransferClicked -> {
                ReducerResult(
                    null,
                    AccountInfoDialogNews.HideDialogWithResult(
                        type = AccountInfoType.TRANSFER
                    )
                )
            }
            is AccountInfoDialogAction.OnChangeBalanceClicked -> {
                ReducerResult(
                    null,
                    AccountInfoDialogNews.HideDialogWithResult(
                        type = AccountInfoType.CHANGE_BALANCE
                    )
                )
            }
            is AccountInfoDialogAction.UpdatePositionsViewStates -> {
                // Only positionsViewUiModel is replaced, so the account texts built by an earlier
                // account update stay as they were.
                ReducerResult(
                    previousState.copy(
                        positionsViewUiModel = action.positionsViewUiModel
                    ),
                    null
                )
            }
            else -> ReducerResult(
                null,
                null
            )
        }
    }

    /**
     * Rebuilds every account-derived field from scratch on each update and writes them through
     * state.copy, so fields it does not set, such as positionsViewUiModel, carry over. Labels are
     * looked up again on every call rather than cached.
     */
    private suspend fun updateAccountData(
        state: AccountInfoDialogState,
        account: Account
    ): AccountInfoDialogState {
        // Every monetary value below is suffixed with a space and this currency, e.g. a balance of
        // 250.0 with currency "EUR" becomes the formatDecimal text for 250.0 followed by " EUR".
        val correctCurrency: String = account.getCorrectCurrency()

        // An account number of 123456 is shown as "#123456".
        val accountNumber =
            "#" + account.accountNumber
        val serverType = account.getCorrectServerType()
        // The platform name is uppercased, so "mt5" is shown as "MT5".
        val platform = account.platform.uppercase()
        val accountType = account.getCorrectAccountType()

        val balanceTitle = labelHelper.getLabel(
            "mobile.account_info.balance_title"
        )
        val balance = AppUtils.formatDecimal(
            account.balance
        ) + " " + correctCurrency
        val equityTitle = labelHelper.getLabel(
            "mobile.account_info.equity_title"
        )
        val equity = AppUtils.formatDecimal(
            account.equity
        ) + " " + correctCurrency

        val profitTitle = labelHelper.getLabel(
            "mobile.account_info.profit_title"
        )
        // A null profitAndLoss counts as 0.0 for the sign check, so it gets no "+" prefix; only
        // strictly positive values get one, e.g. 12.5 becomes "+" plus the formatted 12.5 and the
        // currency.
        val profit = if ((account.profitAndLoss ?: 0.0) > 0.0) {
            "+" + AppUtils.formatDecimal(
                account.profitAndLoss
            ) + " " + correctCurrency
        } else {
            AppUtils.formatDecimal(
                account.profitAndLoss
            ) + " " + correctCurrency
        }
        // The colour is picked from the raw profitAndLoss value, not from the formatted string.
        val profitColor = getProfitTextColor(
            profit = account.profitAndLoss
        )

        val marginTitle = labelHelper.getLabel(
            "mobile.account_info.margin_title"
        )
        val margin = AppUtils.formatDecimal(
            account.margin
        ) + " " + correctCurrency

        val freeMarginTitle = labelHelper.getLabel(
            "mobile.account_info.free_margin_title"
        )
        val freeMargin = AppUtils.formatDecimal(
            account.freeMargin
        ) + " " + correctCurrency

        val marginLevelTitle = labelHelper.getLabel(
            "mobile.account_info.margin_level_title"
        )
        // Margin level is a percentage, so it takes a " %" suffix instead of the currency.
        val marginLevel = AppUtils.formatDecimal(
            account.marginLevel
        ) + " %"

        val leverageTitle = labelHelper.getLabel(
            "mobile.account_info.leverage_title"
        )
        // A null leverage becomes an empty string, so the value shows as "1:" alone; "100" shows
        // as "1:100".
        val leverage = "1:" + account.leverage.orEmpty()

        // Button captions are resolved here even when the matching needShow flag hides the button.
        val depositButton = labelHelper.getLabel(
            "mobile.account_info.deposit_button"
        )
        val withdrawButton = labelHelper.getLabel(
            "mobile.account_info.withdraw_button"
        )
        val tradeButton = labelHelper.getLabel(
            "mobile.account_info.trade_button"
        )
        val transferButton = labelHelper.getLabel(
            "mobile.account_info.transfer_button"
        )
        val changeBalanceButton = labelHelper.getLabel(
            "mobile.account_info.change_balance_button"
        )

        // Server type colours come straight from Account extension functions, while the button
        // visibility flags come from the helpers below.
        return state.copy(
            accountNumber = accountNumber,
            accountServerType = serverType,
            accountPlatform = platform,
            accountType = accountType,
            balanceTitle = balanceTitle,
            balanceValue = balance,
            equityTitle = equityTitle,
            equityValue = equity,
            profitTitle = profitTitle,
            profitValue = profit,
            profitTextColor = profitColor,
            marginTitle = marginTitle,
            marginValue = margin,
            freeMarginTitle = freeMarginTitle,
            freeMarginValue = freeMargin,
            marginLevelTitle = marginLevelTitle,
            marginLevelValue = marginLevel,
            leverageTitle = leverageTitle,
            leverageValue = leverage,
            depositTitle = depositButton,
            withdrawTitle = withdrawButton,
            tradeTitle = tradeButton,
            transferTitle = transferButton,
            changeBalanceTitle = changeBalanceButton,
            serverTypeBackgroundColor = account.getServerTypeBackgroundColor(),
            serverTypeTextColor = account.getServerTypeTextColor(),
            needShowDeposit = isDepositNeedShow(account),
            needShowWithdraw = isWithdrawNeedShow(account),
            needShowTrade = isTradeNeedShow(account),
            needShowTransfer = isTransferNeedShow(account),
            needShowChangeBalance = isChangeBalanceNeedShow(account)
        )
    }

    // Trade is offered only while fewer than two of deposit/withdraw are available.
    private fun isTradeNeedShow(
        account: Account
    ): Boolean {
        // If the account is both depositable and withdrawable the count is 2 and trade is hidden
        // even when tradable; with only one of them the count is 1 and trade shows when tradable.
        return account.tradable &&
            getButtonsPossibleCount(
                depositable = account.depositable,
                withdrawable = account.withdrawable
            ) < 2
    }

    private fun isDepositNeedShow(
        account: Account
    ): Boolean {
        // Deposit visibility mirrors the account flag with no further condition.
        return account.depositable
    }

    private fun isChangeBalanceNeedShow(
        account: Account
    ): Boolean {
        // Change balance is offered only on accounts that are not live.
        return !account.isLiveAccount
    }

    // Transfer is offered only for live accounts while fewer than two of deposit/withdraw/trade are available.
    private fun isTransferNeedShow(
        account: Account
    ): Boolean {
        // For a live, transferable account that is only tradable the count is 1 and transfer
        // shows; if it is also depositable the count reaches 2 and transfer is hidden.
        return account.transferable &&
            account.isLiveAccount &&
            getButtonsPossibleCount(
                depositable = account.depositable,
                withdrawable = account.withdrawable,
                tradable = account.tradable
            ) < 2
    }

    private fun isWithdrawNeedShow(
        account: Account
    ): Boolean {
        // Withdraw visibility mirrors the account flag with no further condition.
        return account.withdrawable
    }

    /**
     * Counts how many of the given flags are true, giving a value from 0 to 5; parameters default
     * to false, so callers pass only the flags that matter to them.
     */
    private fun getButtonsPossibleCount(
        depositable: Boolean = false,
        withdrawable: Boolean = false,
        tradable: Boolean = false,
        changeBalance: Boolean = false,
        transfer: Boolean = false
    ): Int {
        return listOf(
            depositable,
            withdrawable,
            tradable,
            changeBalance,
            transfer
        ).count {
            it
        }
    }

    @ColorRes
    private fun getProfitTextColor(
        profit: Double?
    ): Int {
        // Null and exactly 0.0 both map to grey; any other value is coloured by sign, e.g. -3.2
        // gives red and 0.01 gives green.
        return if (profit != null && profit != 0.0) {
            if (profit > 0.0) {
                R.color.green_400
            } else {
                R.color.red_400
            }
        } else {
            R.color.grey_900
        }
    }
}
