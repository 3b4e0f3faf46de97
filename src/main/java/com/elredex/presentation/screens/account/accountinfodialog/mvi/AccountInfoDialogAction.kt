/*
 * Defines the closed set of inputs for the account info dialog's MVI flow. Each subtype of one
 * sealed Action class is either a payload-free singleton or a data class carrying an account, a
 * socket model or error, a transaction list, a positions UI model or error text.
 */
package com.elredex.presentation.screens.account.accountinfodialog.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountinfodialog.ui.model.AccountInfoPositionsViewUiModel
import transactions.TransactionDataModel

/**
 * Because the class is sealed, an exhaustive when over its subtypes stops compiling once a subtype
 * is added, so handlers must be updated with it.
 */
sealed class AccountInfoDialogAction : Action {
    /**
     * The type value is a plain String, so nothing here checks which values are allowed.
     */
    data class OnScreenOpened(val account: Account, val type: String) : AccountInfoDialogAction()
    data class OnAccountInfoUpdated(val account: Account) : AccountInfoDialogAction()
    /**
     * Objects carry no data, so repeated clicks are the same instance and are told apart only by
     * their type.
     */
    object OnCloseAllPositionsClicked : AccountInfoDialogAction()
    object OnTradeClicked : AccountInfoDialogAction()
    object OnDepositClicked : AccountInfoDialogAction()
    object OnWithdrawClicked : AccountInfoDialogAction()
    object OnTransferClicked : AccountInfoDialogAction()
    object OnChangeBalanceClicked : AccountInfoDialogAction()
    data class ReceiveErrorFromSocketObserver(val socketError: SocketErrorType) : AccountInfoDialogAction()
    data class UpdateOrdersFromSocketObserver(val socketOrderModel: SocketOrderModel) : AccountInfoDialogAction()
    data class UpdateUserFromSocketObserver(val socketUserModel: SocketUserModel) : AccountInfoDialogAction()
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>) : AccountInfoDialogAction()
    data class OnSuccessAccountUpdated(val account: Account) : AccountInfoDialogAction()
    data class UpdatePositionsViewStates(val positionsViewUiModel: AccountInfoPositionsViewUiModel) : AccountInfoDialogAction()
    data class ShowErrorFromSocket(val errorMessage: String) : AccountInfoDialogAction()
    /**
     * As a data class, two requests with equal position lists and currency compare equal.
     */
    data class ShowCloseAllPositionsDialog(
        val initialOpenPositionsList: List<SocketOrderPosition>,
        val initialCurrency: String,
    ) : AccountInfoDialogAction()
}
