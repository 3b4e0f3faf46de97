/*
 * Builds the account card UI action from account data. UpdateAccountData stores its account in
 * currentAccount and emits UpdateAccountCardUiData, while UpdateAccountFromSocketObserver re-emits
 * the card only when the socket event's account number matches the stored account. Any other
 * action, or a socket update before an account is stored, yields null.
 */
package com.elredex.presentation.screens.trade.main.middleware

import app.domain.grace.AppUtils
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel

import java.util.Locale

class TradeAccountCardMiddleware : Middleware<TradeAction>() {

    /**
     * Stays null until an UpdateAccountData brings a non-null account, and a later null account
     * keeps the previous one.
     */
    var currentAccount: Account? = null

    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.UpdateAccountData -> {
                action.model.account?.let {
                    currentAccount = it
                    updateAccountCardUiData()
                }
            }
            is TradeAction.UpdateAccountFromSocketObserver -> {
                currentAccount?.let {
                    // The card is rebuilt from the stored account, and no field of the socket
                    // payload is copied into it.
                    if (it.accountNumber == action.socketOrderModel.account) {
                        updateAccountCardUiData()
                    } else {
                        null
                    }
                }
            }
            else -> null
        }
    }

    private fun updateAccountCardUiData(): TradeAction? {
        return currentAccount?.let {
            // Balance uses equity when it is non-null, else balance, and swap-free and server name
            // are hidden for wallets; accountNumber 123 shows as "#123", and Locale.ROOT keeps the
            // uppercasing independent of the device locale.
            TradeAccountCardUiModel(
                accountNumber = "#${it.accountNumber}",
                serverName = it.getCorrectServerType(),
                platform = it.platform.uppercase(Locale.ROOT),
                balance = AppUtils.formatCurrency(
                    it.equity ?: it.balance,
                    it.getCorrectCurrency()
                ),
                swapFreeLabel = it.getCorrectAccountType(),
                needShowSwapFree = !it.isWallet(),
                needShowServerName = !it.isWallet(),
                serverTypeBackgroundColor = it.getServerTypeBackgroundColor(),
                serverTypeTextColor = it.getServerTypeTextColor()
            ).let { model ->
                TradeAction.UpdateAccountCardUiData(accountCardUiModel = model)
            }
        }
    }

}
