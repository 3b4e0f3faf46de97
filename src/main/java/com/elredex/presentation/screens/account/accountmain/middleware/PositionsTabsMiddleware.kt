/*
 * Turns account screen actions into rebuilt positions-tab blocks and sends analytics when the user
 * switches tabs. The middleware keeps state across calls: the current account, the last trade
 * token flag, the active tab and the open and pending counts seen in socket updates. effect
 * returns an UpdatePositionsTabsBlock action when the tabs need rebuilding and null otherwise.
 * Every rebuild fetches fresh params for all three tabs from PositionsView. Until a
 * GetAccountSuccess arrives, rebuilds use a null account and the default token flag of true.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import analytics.SendAnalyticsEvent
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.isPositionsAvailable
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabsUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import positions.PositionsView
import app.transactions.toAnalyticsModel
import extensions.orZero

class PositionsTabsMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val positionsFlowService: PositionsView
) :
    Middleware<AccountAction>() {

    var currentAccount: Account? = null
    /**
     * Reused as the default by rebuilds that don't pass the flag explicitly.
     */
    private var currentIsTradeTokenActual = true
    var currentTypeOfPositionsList: PositionsType = PositionsType.OPEN_POSITIONS
    /**
     * Order counts from the last accepted socket update; they let unchanged updates be skipped and
     * serve as tradesAmount in tab analytics.
     */
    var allOpenPositionsListSize = 0
    var allPendingPositionsListSize = 0

    override suspend fun effect(action: AccountAction): AccountAction? {
        when (action) {
            is AccountAction.OnScreenOpened -> {
                // Only resets the active tab; no rebuild is returned here.
                currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
            }

            is AccountAction.OnNewAccountSelected -> {
                // With both counts at zero, an update for the new account that has two empty lists
                // is skipped, and any other update triggers a rebuild.
                allOpenPositionsListSize = 0
                allPendingPositionsListSize = 0
            }
            is AccountAction.GetAccountSuccess -> {
                currentAccount = action.account
                currentIsTradeTokenActual = action.isTradeTokenActual
                // Only this path passes isTradeTokenActual; later rebuilds reuse the last value
                // received here.
                return updatePositionsTabsBlock(isTradeTokenActual = action.isTradeTokenActual)
            }

            is AccountAction.OnOpenTabClicked -> {
                // Clicking the tab that is already active returns null, so no analytics event is
                // sent and nothing is rebuilt.
                if (currentTypeOfPositionsList == PositionsType.OPEN_POSITIONS) return null
                currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
                sendOnTabClickedEvent(
                    tab = "Opened open tab",
                    listSize = allOpenPositionsListSize
                )
                return updatePositionsTabsBlock()
            }

            is AccountAction.OnPendingTabClicked -> {
                if (currentTypeOfPositionsList == PositionsType.PENDING_ORDERS) return null
                currentTypeOfPositionsList = PositionsType.PENDING_ORDERS
                sendOnTabClickedEvent(
                    tab = "Opened pending tab",
                    listSize = allPendingPositionsListSize
                )
                return updatePositionsTabsBlock()
            }

            is AccountAction.OnClosedTabClicked -> {
                if (currentTypeOfPositionsList == PositionsType.CLOSED_POSITIONS) return null
                currentTypeOfPositionsList = PositionsType.CLOSED_POSITIONS
                sendOnTabClickedEvent(
                    tab = "Opened closed tab",
                    listSize = 0
                )
                return updatePositionsTabsBlock()
            }

            is AccountAction.UpdateOrdersFromSocketObserver -> {
                // Updates for other accounts are ignored. A null list gives a null size, which
                // never equals an Int count, so it always counts as a change. For example, stored
                // counts of 3 and 0 with an update of 3 orders and null pendings still rebuild,
                // and then store 3 and 0.
                if (currentAccount?.accountNumber == action.socketOrderModel.account &&
                    (action.socketOrderModel.orders?.size != allOpenPositionsListSize || action.socketOrderModel.pendings?.size != allPendingPositionsListSize)
                ) {
                    allOpenPositionsListSize = action.socketOrderModel.orders?.size.orZero()
                    allPendingPositionsListSize = action.socketOrderModel.pendings?.size.orZero()
                    // needHandleSkeleton is false for socket-driven rebuilds, unlike the other
                    // paths, which use the default true.
                    return updatePositionsTabsBlock(replaceExisting = false)
                }
            }

            else -> Unit
        }
        // Actions that are not handled, and skipped socket updates, end here with no follow-up
        // action.
        return null
    }

    private suspend fun sendOnTabClickedEvent(tab: String, listSize: Int) {
        sendAnalyticsEvent(
            event = AnalyticsEvent.OpenedTabWithPositions(
                accountModel = currentAccount.toAnalyticsModel(),
                eventName = tab,
                tradesAmount = listSize
            )
        )
    }

    /**
     * The tabs menu is shown only when the account allows positions and the token flag is true.
     */
    private suspend fun updatePositionsTabsBlock(
        replaceExisting: Boolean = true,
        isTradeTokenActual: Boolean = currentIsTradeTokenActual
    ): AccountAction {
        // The three lookups run one after another on every rebuild, whichever tab changed.
        val openPositionsTabParams: PositionsTabParams =
            positionsFlowService.getPositionsTabParams(PositionsType.OPEN_POSITIONS)
        val pendingPositionsTabParams: PositionsTabParams =
            positionsFlowService.getPositionsTabParams(PositionsType.PENDING_ORDERS)
        val closedPositionsTabParams: PositionsTabParams =
            positionsFlowService.getPositionsTabParams(PositionsType.CLOSED_POSITIONS)

        return AccountAction.UpdatePositionsTabsBlock(
            positionsTabsData = PositionsTabsUiModel(
                openTabParams = openPositionsTabParams,
                pendingTabParams = pendingPositionsTabParams,
                closedTabParams = closedPositionsTabParams,
                needShowTabsMenu = currentAccount.isPositionsAvailable() && isTradeTokenActual
            ), needHandleSkeleton = replaceExisting
        )
    }
}
