/*
 * Decides the labels, counter and visibility of the open-positions block in the account info
 * dialog. Mutable fields carry state between calls: the opened account, the latest open positions
 * for that account, whether transactions exist, and the last trade flag from the user socket. Each
 * update recomputes close-all eligibility from all of these and emits UpdatePositionsViewStates
 * with the merged UI model. OnScreenOpened must come first, because until currentAccount is set
 * every update returns null.
 */
package com.elredex.presentation.screens.account.accountinfodialog.middleware

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountinfodialog.ui.model.AccountInfoPositionsViewUiModel
import app.instrument.InstrumentHelper
import labels.LabelHelper
import remoteconfig.RemoteConfig

class AccountInfoPositionsMiddleware(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelper,
) : Middleware<AccountInfoDialogAction>() {

    /**
     * Set only on OnScreenOpened. All later updates are checked against and gated on it.
     */
    var currentAccount: Account? = null
    /**
     * Non-empty transactions switch the block from the close-all button to the "closing" state.
     */
    private var isCurrentAccountHasTransactions: Boolean = false
    /**
     * Starts as true, so before any user-socket message the trade flag does not block close-all.
     */
    private var isCurrentAccountTradeEnabled: Boolean = true
    /**
     * Accumulated with copy, so a partial update keeps the fields set by earlier updates.
     */
    private var currentPositionsViewUiModel = AccountInfoPositionsViewUiModel()
    /**
     * Replaced on each matching order update and never merged. It is also the list handed to the
     * close-all confirmation.
     */
    private var currentOpenPositionsList: List<SocketOrderPosition> = emptyList()

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? {
        return when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                currentAccount = action.account
                null
            }

            AccountInfoDialogAction.OnCloseAllPositionsClicked -> {
                // Passes the current positions snapshot and the currency derived from the possibly
                // null currentAccount.
                AccountInfoDialogAction.ShowCloseAllPositionsDialog(
                    currentOpenPositionsList,
                    currentAccount.getCorrectCurrency()
                )
            }
            is AccountInfoDialogAction.UpdateOrdersFromSocketObserver -> {
                // Order updates for any other account number, or any update that arrives before
                // the screen is opened, are dropped.
                if (currentAccount?.accountNumber != action.socketOrderModel.account) return null
                // A null orders list becomes empty, which disables close-all and shows a zero
                // count.
                currentOpenPositionsList = action.socketOrderModel.orders.orEmpty()
                updatePositionsView()
            }
            is AccountInfoDialogAction.UpdateUserFromSocketObserver -> {
                // Unlike order updates, user updates are not filtered by account number.
                updatePositionsView(action.socketUserModel)
            }
            is AccountInfoDialogAction.UpdateTransactionsList -> {
                isCurrentAccountHasTransactions = action.transactions.isNotEmpty()
                updatePositionsView()
            }
            else -> null
        }
    }

    private fun updatePositionsView(socketUserModel: SocketUserModel): AccountInfoDialogAction? {
        val currentAccount = currentAccount ?: return null
        // Trading must be enabled, with null counting as disabled; the flag is kept for the full
        // update.
        isCurrentAccountTradeEnabled = socketUserModel.tradeEnabled == true
        // The same eligibility rule as the full update below, evaluated with the trade flag just
        // received.
        val isCloseAllEnabled = currentOpenPositionsList.isNotEmpty() &&
                isCurrentAccountTradeEnabled && !currentAccount.isWallet &&
                RemoteConfig.isCloseAllPositionsEnabled() && currentAccount.platform == "mt5"
        // Only the visibility flags change here. The labels and counter keep the values from the
        // last full update.
        currentPositionsViewUiModel  = currentPositionsViewUiModel.copy(
            needVisiblePositionsViewLabel = isCloseAllEnabled,
            needVisiblePositionsViewButton = isCloseAllEnabled && !isCurrentAccountHasTransactions,
            needVisiblePositionsViewState = isCloseAllEnabled && isCurrentAccountHasTransactions
        )
        return AccountInfoDialogAction.UpdatePositionsViewStates(
            currentPositionsViewUiModel
        )
    }

    private suspend fun updatePositionsView(): AccountInfoDialogAction? {
        val currentAccount = currentAccount ?: return null
        // Closing all positions is offered only for non-wallet MT5 accounts with open positions
        val isCloseAllEnabled = currentOpenPositionsList.isNotEmpty() &&
                isCurrentAccountTradeEnabled &&
                !currentAccount.isWallet && RemoteConfig.isCloseAllPositionsEnabled() && currentAccount.platform == "mt5"
        // A full refresh that also fills the labels and a formatted count; for example, 3 open
        // positions are passed as 3 to formatBadgeCount.
        currentPositionsViewUiModel = currentPositionsViewUiModel.copy(
            positionsViewLabel = labelHelper.getLabel("mobile.account_info.open_positions_title"),
            positionsCounterValue = instrumentHelper.formatBadgeCount(currentOpenPositionsList.size),
            positionsViewButtonLabel = labelHelper.getLabel("mobile.account_info.close_all_title"),
            positionsViewStateLabel = labelHelper.getLabel("mobile.account_info.closing_title"),
            needVisiblePositionsViewLabel = isCloseAllEnabled,
            needVisiblePositionsViewButton = isCloseAllEnabled && !isCurrentAccountHasTransactions,
            needVisiblePositionsViewState = isCloseAllEnabled && isCurrentAccountHasTransactions
        )
        return AccountInfoDialogAction.UpdatePositionsViewStates(
            currentPositionsViewUiModel
        )
    }
}
