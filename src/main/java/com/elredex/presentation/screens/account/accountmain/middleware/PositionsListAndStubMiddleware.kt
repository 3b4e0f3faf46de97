/*
 * Turns account-screen actions into calls on a PositionsView service and, where the screen must
 * redraw, into an UpdatePositionsListAndStubBlock action. effect routes each action to a handler.
 * Tab switches, account, socket and transaction updates and scroll paging mostly end in
 * updatePositionsListBlock, which reads the service's state under a mutex inside
 * positionsUpdateScope. That scope exists only between OnScreenOpened and OnScreenDestroyed, so a
 * rebuild outside that window yields null. Closing a position or deleting a pending order checks
 * the network and the instrument's market sessions, then hands one TransactionDataModel to
 * openTransactionsUseCase.
 */
package com.elredex.presentation.screens.account.accountmain.middleware

import android.content.Context
import positions.PositionsView
import analytics.SendAnalyticsEvent
import orders.GetClosedOrdersUseCase
import orders.GetMoreClosedOrdersUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType.CLOSED_POSITIONS
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType.OPEN_POSITIONS
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType.PENDING_ORDERS
import datetime.DateTimeHelper
import errors.NetworkException
import app.instrument.InstrumentHelperContract as InstrumentHelper
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import labels.LabelHelper
import locale.LocaleHelper
import app.transactions.toAnalyticsModel
import app.domain.grace.AppUtils as NetworkUtils
import app.domain.grace.AppUtils as NumberUtils
import transactions.OpenTransactionsUseCase
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import re.ScreenSource
import timber.log.Timber
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import transactions.ToastDisplayingType
import tradeurl.GetMt5TradeUrlUseCase
import webview.GetWebViewHostUseCase

/**
 * Each handler returns either a follow-up AccountAction for the screen or null when there is
 * nothing to show. Handlers share the account, instrument and transaction fields below.
 */
class PositionsListAndStubMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val getMt5TradeUrlUseCase: GetMt5TradeUrlUseCase,
    private val localeHelper: LocaleHelper,
    private val getClosedOrdersUseCase: GetClosedOrdersUseCase,
    private val getMoreClosedOrdersUseCase: GetMoreClosedOrdersUseCase,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val instrumentHelper: InstrumentHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper,
    private val positionsFlowService: PositionsView,
    private val openTransactionsUseCase: OpenTransactionsUseCase
) : Middleware<AccountAction>() {

    /**
     * Stored by onGetAccountSuccess and set to null on an account switch. Its accountNumber
     * filters socket updates, and its isWallet flag gates scroll paging.
     */
    var currentAccount: Account? = null
    /**
     * Scope that every list rebuild runs in. It is null before OnScreenOpened and after
     * OnScreenDestroyed, and then updatePositionsListBlock returns null without building anything.
     */
    var positionsUpdateScope: CoroutineScope? = null
    /**
     * Held for the whole of one list build. Its isLocked state tells a scroll-triggered rebuild
     * that a build is still running.
     */
    private val updatePositionsListMutex = Mutex()
    // The closed orders repository keeps one paging state: its loads (tab click, account update, scroll) must not overlap
    private val closedPagesMutex = Mutex()
    /**
     * Instruments of the current account, searched by systemName to find trading sessions for
     * market-time checks. It is emptied on an account switch, and onInstrumentsUpdated compares
     * against it to decide whether to rebuild.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = emptyList()
    /**
     * Latest list from UpdateTransactionsList, passed to getDisplayablePositions on every build.
     */
    var currentTransactions: List<TransactionDataModel> = emptyList()

    /**
     * Actions without a branch here fall to null, so a new action type has no effect in this
     * middleware until it is routed.
     */
    override suspend fun effect(action: AccountAction): AccountAction? {
        return when (action) {
            is AccountAction.OnScreenOpened -> {
                // Every later updatePositionsListBlock call runs in this scope; without it they
                // return null.
                positionsUpdateScope = createPositionsUpdateScope()
                // Each opening starts on the open positions tab, whatever tab was selected before.
                positionsFlowService.selectPositionsTab(PositionsType.OPEN_POSITIONS)
                positionsFlowService.setPositionsFilter(ScreenSource.ACCOUNT_SCREEN)
                null
            }
            is AccountAction.OnScreenDestroyed -> {
                // Cancelling stops any list build still running in the scope. Nulling it makes
                // later rebuild requests return null until the screen opens again.
                positionsUpdateScope?.cancel()
                positionsUpdateScope = null
                null
            }
            is AccountAction.OnSwipeRefreshUsed -> onSwipeRefreshUsed()
            is AccountAction.GetAccountSuccess -> onGetAccountSuccess(action.account, action.isTradeTokenActual)
            is AccountAction.ReloadAccountData -> updatePositionsListBlock(needForceClearStub = true)
            is AccountAction.OnOpenTabClicked -> onOpenTabClicked()
            is AccountAction.OnPendingTabClicked -> onPendingTabClicked()
            is AccountAction.OnClosedTabClicked -> onClosedTabClicked()
            is AccountAction.OnAccountPositionClicked -> onPositionClicked(action.positionId, action.dealId)
            is AccountAction.OnAccountClosePositionClicked ->
                onPositionClosed(action.positionId, action.analyticsFlowMethodParam)
            is AccountAction.OnConfirmCloseOpenPositionClicked -> {
                // Looked up so the confirm analytics event carries the position's data. An unknown
                // id gives null, and the event then falls back to empty fields.
                val position = positionsFlowService.getOpenPositions()?.find { it.positionId == action.positionId }
                sendClickConfirmClosePositionEvent(position)
                // The event above is already sent even when the close stops on no network or
                // non-market time.
                closeOpenPosition(action.positionId)
            }
            is AccountAction.OnConfirmDeletePendingOrderClicked -> deletePendingOrder(action.ticketId)
            is AccountAction.OnPositionNonMarketTime -> AccountAction.ShowDialogNonMarketTime
            is AccountAction.UpdateOrdersFromSocketObserver -> onUpdateOrdersFromSocketObserver(action)
            is AccountAction.UpdateTransactionsList -> onUpdateTransactionsList(action.transactions)
            is AccountAction.OnScrolledPositionsToEnd -> onScrolledPositionsToEnd()
            is AccountAction.OnInstrumentsUpdated -> onInstrumentsUpdated(action.tradingInstruments)
            else -> null
        }
    }

    private fun createPositionsUpdateScope() = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Only the closed tab reloads on swipe: it reloads, fetches the first closed page and
     * rebuilds. On the open or pending tab both lists are hidden and null is returned, so no
     * rebuild happens here.
     */
    private suspend fun onSwipeRefreshUsed(): AccountAction? = when (positionsFlowService.getSelectedTab()) {
        CLOSED_POSITIONS -> {
            positionsFlowService.reloadPositions()
            getClosedPositions()
            updatePositionsListBlock()
        }
        else -> {
            positionsFlowService.setPositionsVisible(false)
            positionsFlowService.setClosedPositionsVisible(false)
            null
        }
    }

    private suspend fun onGetAccountSuccess(account: Account, isTradeTokenActual: Boolean): AccountAction? {
        // Only another account before this one counts as a switch, so its stale positions and
        // instruments are cleared before the new account is stored. The first account (none
        // before) keeps the instruments that came before it: they are its own, sent only once.
        val isActualAccount = positionsFlowService.getAccount()?.let { it.id == account.id } ?: true
        if (!isActualAccount) {
            clearAllDataOfPositions()
        }

        // The account is stored after the clear because clearAllDataOfPositions sets
        // currentAccount to null.
        positionsFlowService.setAccount(account)
        currentAccount = account
        return with(account) {
            when {
                // Wallet accounts, accounts while the remote flag is off, and accounts on the
                // platform value checked here always rebuild. Otherwise a stale trade token
                // rebuilds with false passed to getPositionsStub, the closed tab reloads its first
                // page, and any other case returns null.
                isWallet || !RemoteConfig.isArmenotechAvailable() || currentAccount?.platform == "mt4" -> {
                    updatePositionsListBlock()
                }
                !isTradeTokenActual -> updatePositionsListBlock(isTradeTokenActual = isTradeTokenActual)
                positionsFlowService.getSelectedTab() == CLOSED_POSITIONS -> {
                    getClosedPositions()
                    updatePositionsListBlock()
                }
                else -> null
            }
        }
    }

    /**
     * Resets the account and instruments both here and in the service, makes both lists visible
     * again and reloads, so no data of the previous account reaches the next build.
     */
    private fun clearAllDataOfPositions() {
        currentAccount = null
        listOfInstrumentsForAccount = emptyList()
        positionsFlowService.setAccount(currentAccount)
        positionsFlowService.setInstruments(listOfInstrumentsForAccount)
        positionsFlowService.setPositionsVisible(true)
        positionsFlowService.setClosedPositionsVisible(true)
        positionsFlowService.reloadPositions()
    }

    /**
     * Loads the first closed-orders page and copies its totals and positions into the service's
     * collections. Without a network it returns at once with nothing changed. The refreshing flag
     * comes from isAllClosedPositions on success, and is set to true on a network failure or any
     * thrown error.
     */
    private suspend fun getClosedPositions() {
        if (!NetworkUtils.isNetworkConnected(context)) return

        try {
            // The lock covers only the use case call, not the copying into the service that
            // follows.
            when (val result = closedPagesMutex.withLock { getClosedOrdersUseCase(Unit) }) {
                is Result.Success -> {
                    setClosedPnlData(result.value.mapOfTotalClosedPnlByDate)
                    positionsFlowService.setRefreshing(result.value.isAllClosedPositions)
                    setClosedPositionsList(result.value.currentClosedPositions)
                }
                is Result.Failure -> {
                    // Only a NetworkException changes the refreshing flag; other failures leave
                    // all state untouched.
                    if (result.exception is NetworkException) {
                        positionsFlowService.setRefreshing(true)
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Logs the throwable and its cause, reports it to Sentry, then sets refreshing so the
            // screen is not left waiting.
            Timber.e(throwable)
            Sentry.captureException(throwable)
            Timber.e(throwable.cause)
            positionsFlowService.setRefreshing(true)
        }
    }

    /**
     * Fetches the next page under the same lock as the first-page load. Unlike getClosedPositions,
     * a thrown error is only logged and reported and does not set refreshing.
     */
    private suspend fun getMoreClosedPositions() {
        if (!NetworkUtils.isNetworkConnected(context)) return

        try {
            when (val result = closedPagesMutex.withLock { getMoreClosedOrdersUseCase(Unit) }) {
                is Result.Success -> {
                    setClosedPnlData(result.value.mapOfTotalClosedPnlByDate)
                    positionsFlowService.setRefreshing(result.value.isAllClosedPositions)
                    setClosedPositionsList(result.value.currentClosedPositions)
                }
                is Result.Failure -> {
                    if (result.exception is NetworkException) {
                        positionsFlowService.setRefreshing(true)
                    }
                }
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            Sentry.captureException(throwable)
            Timber.e(throwable.cause)
        }
    }

    /**
     * Replaces the service's map contents in place, so any holder of that map sees the new totals.
     * An empty pnlMap leaves it empty.
     */
    private fun setClosedPnlData(pnlMap: Map<String, Double>) {
        val positionsByInstrument = positionsFlowService.getPositionsByInstrument()
        positionsByInstrument.clear()
        positionsByInstrument.putAll(pnlMap)
    }

    /**
     * Visibility follows the page: an empty list sets setShowClosedPositions(false). The service's
     * list is then replaced in place.
     */
    private fun setClosedPositionsList(positions: List<OrderClosedPositionModel>) {
        positionsFlowService.setShowClosedPositions(positions.isNotEmpty())
        val closedPositionList = positionsFlowService.getClosedPositions()
        closedPositionList.clear()
        closedPositionList.addAll(positions)
    }

    /**
     * Re-clicking the tab already selected does nothing and returns null. Switching to open
     * positions hides the closed list before reloading and rebuilding.
     */
    private suspend fun onOpenTabClicked(): AccountAction? {
        if (positionsFlowService.getSelectedTab() != OPEN_POSITIONS) {
            positionsFlowService.selectPositionsTab(OPEN_POSITIONS)
            positionsFlowService.setClosedPositionsVisible(false)
            positionsFlowService.reloadPositions()
            return updatePositionsListBlock()
        }
        return null
    }

    /**
     * Switching to pending orders hides the positions list, reloads and rebuilds.
     */
    private suspend fun onPendingTabClicked(): AccountAction? {
        if (positionsFlowService.getSelectedTab() != PENDING_ORDERS) {
            positionsFlowService.selectPositionsTab(PENDING_ORDERS)
            positionsFlowService.setPositionsVisible(false)
            positionsFlowService.reloadPositions()
            return updatePositionsListBlock()
        }
        return null
    }

    /**
     * Switching to closed positions hides both lists and fetches the first closed page before the
     * rebuild, so the build reads the new page.
     */
    private suspend fun onClosedTabClicked(): AccountAction? {
        if (positionsFlowService.getSelectedTab() != CLOSED_POSITIONS) {
            positionsFlowService.selectPositionsTab(CLOSED_POSITIONS)
            positionsFlowService.setPositionsVisible(false)
            positionsFlowService.setClosedPositionsVisible(false)
            getClosedPositions()
            return updatePositionsListBlock()
        }
        return null
    }

    /**
     * The closed tab is keyed by dealId, the others by positionId. Missing dialog data gives null
     * in every branch.
     */
    private suspend fun onPositionClicked(positionId: Long, dealId: Int?): AccountAction? {
        return when (positionsFlowService.getSelectedTab()) {
            OPEN_POSITIONS -> onOpenPositionClicked(positionId)
            PENDING_ORDERS -> onPendingPositionClicked(positionId)
            CLOSED_POSITIONS -> onClosedPositionClicked(dealId)
        }
    }

    /**
     * getWebViewHost gives an empty string on failure, and that value still goes into the dialog
     * data.
     */
    private suspend fun onOpenPositionClicked(positionId: Long): AccountAction? {
        val dialogData = positionsFlowService.getOpenPositionDialogData(positionId, getWebViewHost())
        return dialogData?.let { AccountAction.ShowOpenPositionDialog(it) }
    }

    private suspend fun onPendingPositionClicked(positionId: Long): AccountAction? {
        val dialogData = positionsFlowService.getPendingOrderDialogData(positionId, getWebViewHost())
        return dialogData?.let { AccountAction.ShowPendingOrderDialog(it) }
    }

    private suspend fun onClosedPositionClicked(dealId: Int?): AccountAction? {
        val dialogData = positionsFlowService.getClosedPositionDialogData(dealId, getWebViewHost())
        return dialogData?.let { AccountAction.ShowClosedPositionDialog(it) }
    }

    /**
     * The same click closes an open position, deletes a pending order, or does nothing on the
     * closed tab.
     */
    private suspend fun onPositionClosed(positionId: Long, analyticsFlowMethodParam: String?): AccountAction? {
        return when (positionsFlowService.getSelectedTab()) {
            OPEN_POSITIONS -> onCloseOpenPositionClicked(positionId, analyticsFlowMethodParam)
            PENDING_ORDERS -> onDeletePendingOrderClicked(positionId)
            CLOSED_POSITIONS -> null
        }
    }

    /**
     * Analytics are sent before the dialog data check, so a click is reported even when no dialog
     * follows. A position not found gives an empty symbol, which matches no instrument in the
     * market-time check.
     */
    private suspend fun onCloseOpenPositionClicked(positionId: Long, analyticsFlowParam: String?): AccountAction? {
        val source = positionsFlowService.getOpenPositions()?.find { it.positionId == positionId }
        sendClickClosePositionEvent(analyticsFlowParam, source)
        val dialogData = positionsFlowService.getCloseOpenPositionDialogData(positionId)
        return dialogData?.let {
            val systemName = source?.symbol ?: ""
            if (isNonMarketTimeNow(systemName))
                AccountAction.ShowDialogNonMarketTime
            else
                AccountAction.ShowCloseOpenPositionDialog(it)
        }
    }

    /**
     * Order of checks: network first, then market time, then one close request. Either failed
     * check returns a screen action and sends nothing.
     */
    private suspend fun closeOpenPosition(positionId: Long): AccountAction? {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return AccountAction.ErrorNetworkConnection
        }
        val source = positionsFlowService.getOpenPositions()?.find { it.positionId == positionId }
        val systemName = source?.symbol
        if (isNonMarketTimeNow(systemName ?: "")) {
            return AccountAction.ShowDialogNonMarketTime
        }
        // A position not found gives null id and volume to the NumberUtils helpers and an empty
        // symbol.
        val mutableList = TransactionDataModel(
            NumberUtils.longOrZero(source?.positionId),
            source?.symbol ?: "",
            TransactionRequest.ClosePositionRequest(NumberUtils.doubleOrZero(source?.volume)),
            null, ToastDisplayingType.SHOW,
            PositionsType.OPEN_POSITIONS,
            TransactionState.IdleState,
            PositionClosingState.ClosingSingleState,
            System.currentTimeMillis()
        )
        // The request goes out as a one-item list; null is returned, so nothing is shown from
        // here.
        openTransactionsUseCase(listOf(mutableList))
        return null
    }

    /**
     * Pending orders are matched by ticket, not positionId. This path sends no analytics.
     */
    private fun onDeletePendingOrderClicked(positionId: Long): AccountAction? {
        val source = positionsFlowService.getPendingOrders()?.find { it.ticket == positionId }
        val dialogData = positionsFlowService.getDeletePendingOrderDialogData(positionId)
        return dialogData?.let {
            val systemName = source?.symbol ?: ""
            if (isNonMarketTimeNow(systemName)) {
                AccountAction.ShowDialogNonMarketTime
            } else {
                AccountAction.ShowDeletePendingOrderDialog(it)
            }
        }
    }

    /**
     * Unlike closeOpenPosition, the instrument is looked up first and a failed lookup is reported.
     * Example: server time null gives CheckMarketTimeFailed with dueToServerTime true; time
     * present but the order's symbol missing from the instruments gives false.
     */
    private suspend fun deletePendingOrder(positionId: Long): AccountAction? {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return AccountAction.ErrorNetworkConnection
        } else {
            val source = positionsFlowService.getPendingOrders()?.find { it.ticket == positionId }
            val value = listOfInstrumentsForAccount.find { it.systemName == source?.symbol }
            val currentTimeMillis = dateTimeHelper.currentTime()
            if (!(currentTimeMillis != null && value != null)) {
                sendCheckMarketTimeFailedEvent(currentTimeMillis)
            }
            // When the instrument is missing the name falls back to an empty string, which matches
            // no instrument in isNonMarketTimeNow.
            val systemName = value?.systemName
            if (isNonMarketTimeNow(systemName ?: "")) {
                return AccountAction.ShowDialogNonMarketTime
            }
            // Same shape as the close request, keyed by ticket and tagged PENDING_ORDERS.
            val mutableList2 = TransactionDataModel(
                NumberUtils.longOrZero(source?.ticket),
                source?.symbol ?: "",
                TransactionRequest.ClosePositionRequest(NumberUtils.doubleOrZero(source?.volume)),
                null, ToastDisplayingType.SHOW,
                PositionsType.PENDING_ORDERS,
                TransactionState.IdleState,
                PositionClosingState.ClosingSingleState,
                System.currentTimeMillis(),
            )
            openTransactionsUseCase(listOf(mutableList2))
            return null
        }
    }

    private suspend fun onUpdateOrdersFromSocketObserver(action: AccountAction.UpdateOrdersFromSocketObserver): AccountAction? {
        // Updates for another account number are dropped. A null current account and a null socket
        // account compare equal, so such an update is applied.
        if (this.currentAccount?.accountNumber != action.socketOrderModel.account) return null

        // Example: equity 1000, credit 50 and balance 900 give 50.
        val balance = NumberUtils.doubleOrZero(action.socketOrderModel.equity) -
            NumberUtils.doubleOrZero(action.socketOrderModel.credit) -
            NumberUtils.doubleOrZero(action.socketOrderModel.balance)
        positionsFlowService.setBalance(balance)

        // Positions are sorted by positionId descending and pending orders by ticket descending; a
        // null list stays null.
        val socketPositions = action.socketOrderModel.orders?.sortedByDescending { it.positionId }
        positionsFlowService.setOpenPositions(socketPositions)

        val openPositions = action.socketOrderModel.pendings?.sortedByDescending { it.ticket }
        positionsFlowService.setPendingOrders(openPositions)

        // Only the selected tab may rebuild, and only when its has check returns false. The closed
        // tab never rebuilds from socket data.
        return when (positionsFlowService.getSelectedTab()) {
            OPEN_POSITIONS -> {
                if (!positionsFlowService.hasOpenPositions()) {
                    updatePositionsListBlock(needUpdateListFromSocket = true)
                } else null
            }
            PENDING_ORDERS -> {
                if (!positionsFlowService.hasPendingOrders()) { // not while its next page loads (the last-page flag it read kept a fully shown list from every rebuild)
                    updatePositionsListBlock(needUpdateListFromSocket = true)
                } else null
            }
            CLOSED_POSITIONS -> null
        }
    }

    private suspend fun onUpdateTransactionsList(transactions: List<TransactionDataModel>): AccountAction? {
        currentTransactions = transactions
        // Stores the list before rebuilding so the build reads it through currentTransactions.
        return updatePositionsListBlock(needUpdateListFromSocket = true)
    }

    private suspend fun onScrolledPositionsToEnd(): AccountAction? {
        // A null account counts as non-wallet here because the check is != true. With the remote
        // flag off or a wallet account, scrolling does nothing.
        if (
            currentAccount?.isWallet != true &&
            RemoteConfig.isArmenotechAvailable()
        ) {
            when (positionsFlowService.getSelectedTab()) {
                OPEN_POSITIONS -> {
                    if (!positionsFlowService.hasOpenPositions() && !positionsFlowService.isDemoAccount()) {
                        positionsFlowService.refreshPositions()
                        // Recreating the scope cancels any build still holding the mutex, so this
                        // build is not queued behind it.
                        return updatePositionsListBlock(recreateCoroutineScope = true)
                    }
                }
                PENDING_ORDERS -> {
                    if (!positionsFlowService.isClosedTabSelected() && !positionsFlowService.isTradingAllowed()) {
                        positionsFlowService.showEmptyState()
                        // Shows the empty state, then rebuilds on a fresh scope as in the open tab
                        // branch.
                        return updatePositionsListBlock(recreateCoroutineScope = true)
                    }
                }
                CLOSED_POSITIONS -> {
                    if (
                        !positionsFlowService.hasPendingOrders() &&
                        !positionsFlowService.hasClosedPositions() && positionsFlowService.getClosedPositions().isNotEmpty()
                    ) {
                        // Clears the shown positions, then isLoading chooses the next page or the
                        // first page before the rebuild.
                        positionsFlowService.clearPositions()
                        if (positionsFlowService.isLoading()) {
                            getMoreClosedPositions()
                        } else {
                            getClosedPositions()
                        }
                        return updatePositionsListBlock()
                    }
                }
            }
        }
        return null
    }

    private suspend fun onInstrumentsUpdated(tradingInstruments: List<AccountInstrumentModel>): AccountAction? {
        // Rebuilds only when the list changed and the old one was non-empty. Example: empty to [A]
        // updates silently; [A] to [A, B] rebuilds; [A] to an equal [A] does not.
        val needUpdatePositionsList =
            listOfInstrumentsForAccount != tradingInstruments && listOfInstrumentsForAccount.isNotEmpty()
        positionsFlowService.setInstruments(tradingInstruments)
        listOfInstrumentsForAccount = tradingInstruments
        return if (needUpdatePositionsList) updatePositionsListBlock() else null
    }

    /**
     * An unknown systemName finds no instrument, so null sessions go to isNonMarketTime and the
     * helper decides that case.
     */
    private fun isNonMarketTimeNow(systemName: String): Boolean {
        val instrument = listOfInstrumentsForAccount.find { it.systemName == systemName }
        return instrumentHelper.isNonMarketTime(dateTimeHelper.currentTime(), instrument?.sessions)
    }

    /**
     * needUpdateListFromSocket goes to getDisplayablePositions, isTradeTokenActual and
     * needForceClearStub go to getPositionsStub, and recreateCoroutineScope acts only while a
     * build holds the lock.
     */
    private suspend fun updatePositionsListBlock(
        needUpdateListFromSocket: Boolean = false,
        isTradeTokenActual: Boolean = true,
        needForceClearStub: Boolean = false,
        recreateCoroutineScope: Boolean = false,
    ): AccountAction.UpdatePositionsListAndStubBlock? {
        // A still-running update holds the lock; restarting the scope cancels it
        if (recreateCoroutineScope && updatePositionsListMutex.isLocked) {
            // Cancelling the old scope cancels the build holding the lock; withLock releases the
            // mutex on cancellation, so the new build can take it.
            positionsUpdateScope?.cancel()
            positionsUpdateScope = createPositionsUpdateScope()
        }

        return positionsUpdateScope?.let { scope ->
            withContext(scope.coroutineContext) {
                // The mutex serialises list builds, so a socket update and a tab click cannot read
                // the positions state while the other is half-built. Mutex is not reentrant:
                // calling updatePositionsListBlock from inside this block would suspend
                // forever.
                updatePositionsListMutex.withLock {
                    // Read inside the lock so the tab type matches the list built for it.
                    val type = positionsFlowService.getSelectedTab()
                    val pos = positionsFlowService.getDisplayablePositions(
                        needUpdateListFromSocket,
                        getWebViewHost(),
                        currentTransactions
                    )
                    val stub = positionsFlowService.getPositionsStub(isTradeTokenActual, needForceClearStub)
                    val currency = positionsFlowService.getSelectedAccountCurrency()
                    val totalBal = positionsFlowService.formatBalance(positionsFlowService.getTotalProfit())
                    // Precision is taken from the same total profit that is formatted above.
                    val precision = instrumentHelper.getPrecision(positionsFlowService.getTotalProfit())
                    val isConn = positionsFlowService.isSocketConnected()
                    // True only on the closed tab while the socket is connected.
                    val isLoad = positionsFlowService.getSelectedTab() == CLOSED_POSITIONS && positionsFlowService.isSocketConnected()
                    val isDemo = positionsFlowService.isDemoAccount()
                    val isTrade = positionsFlowService.isTradingAllowed()
                    val hasClosed = positionsFlowService.hasClosedPositions()

                    AccountAction.UpdatePositionsListAndStubBlock(
                        type,
                        pos,
                        stub,
                        currency,
                        totalBal,
                        precision,
                        isConn,
                        isLoad,
                        isDemo,
                        isTrade,
                        hasClosed
                    )
                }
            }
        }
    }

    /**
     * A null position gives empty strings and false flags. Take profit and stop loss count only
     * when strictly above 0.0.
     */
    private suspend fun sendClickClosePositionEvent(analyticsFlowMethodParam: String?, position: SocketOrderPosition?) {
        val displayName = instrumentHelper.getDisplayName(position?.symbol)
        sendAnalyticsEvent(
            event = AnalyticsEvent.ClickClosePosition(
                accountModel = currentAccount.toAnalyticsModel(),
                sendFromMethodName = analyticsFlowMethodParam ?: "",
                positionDirection = instrumentHelper.getOrderTypeByValue(position?.type).action,
                instrumentDisplayName = displayName,
                instrumentSystemName = position?.symbol ?: "",
                positionVolume = position?.volume?.toString() ?: "",
                positionPnl = position?.profit?.toString() ?: "",
                positionSwap = position?.swap?.toString() ?: "",
                positionClosePrice = position?.currentPriceOfOpenPositions?.toString() ?: "",
                isPositionHasTakeProfit = position?.tp?.let { tp -> tp > 0.0 } == true,
                isPositionHasStopLoss = position?.sl?.let { sl -> sl > 0.0 } == true,
            )
        )
    }

    /**
     * Same fields as the close click event, without sendFromMethodName.
     */
    private suspend fun sendClickConfirmClosePositionEvent(position: SocketOrderPosition?) {
        val displayName = instrumentHelper.getDisplayName(position?.symbol)
        sendAnalyticsEvent(
            event = AnalyticsEvent.ClickConfirmClosePosition(
                accountModel = currentAccount.toAnalyticsModel(),
                positionDirection = instrumentHelper.getOrderTypeByValue(position?.type).action,
                instrumentDisplayName = displayName,
                instrumentSystemName = position?.symbol ?: "",
                positionVolume = position?.volume?.toString() ?: "",
                positionPnl = position?.profit?.toString() ?: "",
                positionSwap = position?.swap?.toString() ?: "",
                positionClosePrice = position?.currentPriceOfOpenPositions?.toString() ?: "",
                isPositionHasTakeProfit = position?.tp?.let { tp -> tp > 0.0 } == true,
                isPositionHasStopLoss = position?.sl?.let { sl -> sl > 0.0 } == true,
            )
        )
    }

    /**
     * dueToServerTime is true when the server time is null, and false when the time came back but
     * the instrument was not found.
     */
    private suspend fun sendCheckMarketTimeFailedEvent(currentTime: Long?) {
        sendAnalyticsEvent(AnalyticsEvent.CheckMarketTimeFailed(
            dueToServerTime = currentTime == null
        ))
    }

    /**
     * A failure result and a thrown error both give an empty string; a thrown error is also logged
     * and reported to Sentry.
     */
    private suspend fun getWebViewHost(): String = try {
        when (val result = getWebViewHostUseCase()) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> ""
        }
    }
    catch (throwable: Throwable) {
        Timber.e(throwable)
        Sentry.captureException(throwable)
        ""
    }
}
