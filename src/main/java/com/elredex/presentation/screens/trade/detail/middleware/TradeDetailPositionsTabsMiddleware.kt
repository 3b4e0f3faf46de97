/*
 * Keeps the open/pending tab selection for the trade detail screen, tracks how many open positions
 * and pending orders exist for the screen's instrument, and emits UpdatePositionsTabs when the
 * tabs must be redrawn. Each TradeDetailAction passes through effect, and only the cases handled
 * there change state. OnScreenOpened has to come first, because it stores the symbol and loads the
 * cached account that socket updates are matched against. While the symbol positions dialog is
 * hidden, socket updates only store counts; once it is shown, a changed count redraws the tabs.
 * The tab contents themselves come from the positions view, not from the lists filtered here.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import positions.PositionsView
import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import io.sentry.Sentry
import timber.log.Timber
import app.domain.grace.AppUtils
class TradeDetailPositionsTabsMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val positionsFlowService: PositionsView,
    private val getActiveCachedAccountUseCase: AccountDataUseCase
) : Middleware<TradeDetailAction>() {

    /**
     * The selected tab is reset to open on screen open and each time the dialog is shown, so the
     * dialog always starts on the open tab.
     */
    var currentTypeOfPositionsList: PositionsType = PositionsType.OPEN_POSITIONS
    /**
     * These counts come from the latest matching socket update and stay 0 until one arrives; tab
     * clicks also send them as the analytics trade amount.
     */
    var allOpenPositionsListSize = 0
    var allPendingPositionsListSize = 0
    var isSymbolPositionsDialogDisplayedNow = false
    var currentInstrumentSymbol = ""
    /**
     * This stays null until downloadCachedAccount succeeds, and until then every socket update
     * that names an account is dropped.
     */
    var currentAccount: Account? = null

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        when (action) {

            is TradeDetailAction.OnScreenOpened -> {
                // Block #1 init
                this.currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
                // The symbol must be set here, before any socket update, or the filters below
                // match nothing.
                this.currentInstrumentSymbol = action.args.instrumentSymbol
                // Reacts
                downloadCachedAccount()
                // Block #3 final output
                return null
            }

            is TradeDetailAction.OnSymbolPositionsDialogDismissed -> {
                // Block #1 init
                this.isSymbolPositionsDialogDisplayedNow = false
                // Block #3 final output
                return null
            }

            is TradeDetailAction.ShowSymbolPositionsDialog -> {
                // Block #1 init
                this.currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
                this.isSymbolPositionsDialogDisplayedNow = true
                // Block #3 final output
                return updatePositionsTabsBlock()
            }

            is TradeDetailAction.OnOpenTabClicked -> {
                // Clicking the tab that is already selected sends no analytics event and no
                // redraw.
                if (this.currentTypeOfPositionsList == PositionsType.OPEN_POSITIONS) {
                    return null
                }
                // Block #1 init
                this.currentTypeOfPositionsList = PositionsType.OPEN_POSITIONS
                // Reacts
                sendOnTabClickedEvent("Opened open tab", allOpenPositionsListSize)
                // Block #3 final output
                return updatePositionsTabsBlock()
            }

            is TradeDetailAction.OnPendingTabClicked -> {
                if (this.currentTypeOfPositionsList == PositionsType.PENDING_ORDERS) {
                    return null
                }
                // Block #1 init
                this.currentTypeOfPositionsList = PositionsType.PENDING_ORDERS
                // Reacts
                sendOnTabClickedEvent("Opened pending tab", allPendingPositionsListSize)
                // Block #3 final output
                return updatePositionsTabsBlock()
            }

            is TradeDetailAction.UpdateAccountFromSocketObserver -> {
                // Reacts
                var positionsForInstrument: List<SocketOrderPosition>? = null
                var pendingOrdersForInstrument: List<SocketOrderPosition>? = null
                // Only updates for the account loaded from the cache go on.
                if (currentAccount?.accountNumber != action.socketOrderModel.account) {
                    return null
                }
                // Newest first, only those of the current instrument
                action.socketOrderModel.orders?.let {
                    // For example, with symbol A and orders A@1, B@3, A@2 by creation time, the
                    // result is [A@2, A@1], a count of 2. A null orders list leaves this null.
                    positionsForInstrument = it.sortedByDescending { it.timeCreated }
                        .filter { it.symbol == currentInstrumentSymbol }
                }
                action.socketOrderModel.pendings?.let {
                    pendingOrdersForInstrument = it.sortedByDescending { it.timeCreated }
                        .filter { it.symbol == currentInstrumentSymbol }
                }
                // Filtering runs first; while the dialog is hidden its counts are only stored.
                if (isSymbolPositionsDialogDisplayedNow.not()) {
                    allOpenPositionsListSize = AppUtils.intOrZero(positionsForInstrument?.size)
                    allPendingPositionsListSize = AppUtils.intOrZero(pendingOrdersForInstrument?.size)
                    return null
                }
                // For example, with 2 open and 1 pending stored, an update of 2 and 1 returns
                // nothing, while 3 and 1 stores the new counts and redraws. A null list never
                // compares equal to the stored count, so it always redraws.
                if (positionsForInstrument?.size == allOpenPositionsListSize &&
                    pendingOrdersForInstrument?.size == allPendingPositionsListSize
                ) {
                    return null
                }
                allOpenPositionsListSize = AppUtils.intOrZero(positionsForInstrument?.size)
                allPendingPositionsListSize = AppUtils.intOrZero(pendingOrdersForInstrument?.size)
                // Block #3 final output
                return updatePositionsTabsBlock()
            }
            else -> Unit
        }
        return null
    }

    private suspend fun sendOnTabClickedEvent(
         tabName: String,
         positionsCount: Int
    ) {
        sendAnalyticsEvent.execute(
            AnalyticsEvent.OpenedTabWithPositions(
                accountModel = currentAccount.toAnalyticsAccount(),
                eventName = tabName,
                tradesAmount = positionsCount
            )
        )
    }

    /**
     * Both selected flags come from the one stored tab, so exactly one of them is true.
     */
    private suspend fun updatePositionsTabsBlock(): TradeDetailAction.UpdatePositionsTabs {
        return TradeDetailAction.UpdatePositionsTabs(
            openTab = positionsFlowService.getPositionsTabParams(PositionsType.OPEN_POSITIONS),
            openTabSelected = this.currentTypeOfPositionsList == PositionsType.OPEN_POSITIONS,
            pendingTab = positionsFlowService.getPositionsTabParams(PositionsType.PENDING_ORDERS),
            pendingTabSelected = this.currentTypeOfPositionsList == PositionsType.PENDING_ORDERS
        )
    }

    /**
     * On Failure, and on any thrown error, the previous account is kept. Errors are logged and
     * sent to Sentry, not rethrown, so effect goes on.
     */
    private suspend fun downloadCachedAccount() {
        try {
            when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
                is Result.Success -> {
                    // The success value is cast to a nullable Account, so a null value clears the
                    // stored account.
                    this.currentAccount = result.value as Account?
                }
                is Result.Failure -> {
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
    }

}
