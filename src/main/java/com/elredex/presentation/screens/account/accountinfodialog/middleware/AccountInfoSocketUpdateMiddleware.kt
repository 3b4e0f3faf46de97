/*
 * Keeps a working copy of the dialog's account and folds socket updates into it. Opening the
 * dialog and account reloads replace the copy. Order updates for the same account number replace
 * the money fields, and user updates replace leverage and the trade flag. Each merge stores the
 * new copy before emitting OnSuccessAccountUpdated, so the next socket message builds on the
 * previous one. Socket errors become ShowErrorFromSocket with a message built through the label
 * helper.
 */
package com.elredex.presentation.screens.account.accountinfodialog.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.getPnL
import com.elredex.domain.model.socket.handleSocketError
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import labels.LabelHelper
class AccountInfoSocketUpdateMiddleware(
    private val labelHelper: LabelHelper,
) : Middleware<AccountInfoDialogAction>() {

    /**
     * While this is null, every merge returns null and no update is emitted.
     */
    var currentAccount: Account? = null

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? {
        when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                currentAccount = action.account
            }
            is AccountInfoDialogAction.OnAccountInfoUpdated -> {
                // The reloaded account (the update middleware's poll) is what later socket updates
                // merge into, so they do not bring back its old leverage.
                currentAccount = action.account
            }
            is AccountInfoDialogAction.ReceiveErrorFromSocketObserver -> {
                return AccountInfoDialogAction.ShowErrorFromSocket(
                    action.socketError.handleSocketError(labelHelper)
                )
            }
            is AccountInfoDialogAction.UpdateOrdersFromSocketObserver -> {
                // Order messages for another account number are ignored, so their balances never
                // overwrite this account.
                if (currentAccount?.accountNumber != action.socketOrderModel.account) return null
                return updateAccountData(action.socketOrderModel)
            }
            is AccountInfoDialogAction.UpdateUserFromSocketObserver -> {
                // The user update is merged without an account-number check.
                return updateAccountData(action.socketUserModel)
            }
            else -> {

            }
        }
        // Open and reload actions only change state and emit nothing.
        return null
    }

    private fun updateAccountData(socketUserModel: SocketUserModel): AccountInfoDialogAction? {
        val currentAccount = currentAccount ?: return null
        // A null leverage from the socket becomes a null string and clears the stored leverage. A
        // null trade flag becomes false.
        val accountUpdated = currentAccount.copy(
            leverage = socketUserModel.leverage?.toString(),
            isTradeEnabled = socketUserModel.tradeEnabled == true
        )
        // Storing the copy lets a later order update keep this leverage and trade flag.
        this.currentAccount = accountUpdated
        return AccountInfoDialogAction.OnSuccessAccountUpdated(accountUpdated)
    }

    private fun updateAccountData(socketOrderModel: SocketOrderModel): AccountInfoDialogAction? {
        val currentAccount = currentAccount ?: return null
        // Balance and equity keep their old values when the socket sends null. The margin fields
        // are overwritten even with null. PnL is recomputed from the message on each update.
        val accountUpdated = currentAccount.copy(
            balance = socketOrderModel.balance ?: currentAccount.balance,
            equity = socketOrderModel.equity ?: currentAccount.equity,
            freeMargin = socketOrderModel.freeMargin,
            margin = socketOrderModel.margin,
            marginLevel = socketOrderModel.marginLevel,
            profitAndLoss = socketOrderModel.getPnL()
        )
        this.currentAccount = accountUpdated
        return AccountInfoDialogAction.OnSuccessAccountUpdated(accountUpdated)
    }
}
