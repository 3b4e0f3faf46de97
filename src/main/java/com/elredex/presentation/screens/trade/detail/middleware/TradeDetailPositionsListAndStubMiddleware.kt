/*
 * Handles the positions part of the trade detail screen as an MVI middleware. effect takes each
 * TradeDetailAction, updates the PositionsView holder (tab, socket data, instruments, account) and
 * returns a follow-up action or null. Most list changes end in updatePositionsListBlock, which
 * builds the visible rows and the stub into one UpdatePositionsListAndStubBlock inside
 * positionsUpdateScope and under a mutex. OnScreenOpened must come first, because it creates that
 * scope and sets the symbol that filters socket orders. Before it, and after OnScreenDestroyed,
 * list builds return null.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import android.content.Context
import app.domain.grace.AppUtils
import positions.PositionsView
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import bf.GetWebViewHostUseCase
import datetime.DateTimeHelper
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mf.OpenTransactionsUseCase
import re.ScreenSource
import remoteconfig.RemoteConfig
import timber.log.Timber
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import app.domain.grace.NetworkUtils
import analytics.SendAnalyticsEvent
/**
 * Keeps per-screen state in public vars that effect writes and the helpers read. Only list
 * building is serialised by the mutex; the other fields are read and written without any lock.
 */
class TradeDetailPositionsListAndStubMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val instrumentHelper: InstrumentHelperContract,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val dateTimeHelper: DateTimeHelper,
    private val getActiveCachedAccountUseCase: AccountDataUseCase,
    private val positionsFlowService: PositionsView,
    private val openTransactionsUseCase: OpenTransactionsUseCase,

    ) : Middleware<TradeDetailAction>() {

    /**
     * Null before OnScreenOpened and after OnScreenDestroyed, and while it is null
     * updatePositionsListBlock returns null. The SupervisorJob keeps one failed child from
     * cancelling the whole scope.
     */
    var positionsUpdateScope: CoroutineScope? = null
    /**
     * Latest transactions from UpdateTransactionsList, passed to getDisplayablePositions on every
     * list build.
     */
    var currentTransactions: List<TransactionDataModel> = listOf()
    /**
     * Set from the screen args on open. Socket orders and pendings are kept only when their symbol
     * equals it exactly.
     */
    var currentInstrumentSymbol: String = ""
    /**
     * Serialises list builds so two actions never build blocks at the same time. Its locked state
     * also tells updatePositionsListBlock that a build is still running.
     */
    private val updatePositionsListMutex = Mutex()
    /**
     * Account instruments, searched by systemName to get trading sessions for market-time checks;
     * OnInstrumentsUpdated compares against it to decide whether to rebuild.
     */
    var listOfInstrumentsForAccount: List<AccountInstrumentModel> = listOf()
    /**
     * True from ShowSymbolPositionsDialog until its dismissal. Socket account updates emit a
     * rebuilt list only while it is true.
     */
    var isSymbolPositionsDialogDisplayedNow: Boolean = false
    /**
     * Set only when the cached account loads successfully. While it is null, any socket update
     * that carries a non-null account number is dropped.
     */
    var currentAccount: Account? = null

    /**
     * A new scope on Default with a SupervisorJob. It is made on screen open and whenever a
     * running build has to be abandoned.
     */
    private fun createPositionsUpdateScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    /**
     * Returns the action to dispatch next, or null when the action only changes state here. Action
     * types not listed fall through to null.
     */
    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                // The scope is created first, since every later list build runs inside it.
                positionsUpdateScope = createPositionsUpdateScope()
                currentInstrumentSymbol = action.args.instrumentSymbol
                // Resets the holder to the open tab and the one-symbol filter, then awaits the
                // account load so later socket updates can be matched to it.
                positionsFlowService.selectPositionsTab(PositionsType.OPEN_POSITIONS)
                positionsFlowService.setPositionsFilter(ScreenSource.ONE_SYMBOL_SCREEN)
                downloadCachedAccount()
            }

            is TradeDetailAction.OnScreenDestroyed -> {
                // Cancelling abandons any build in progress. Setting the scope to null makes later
                // builds return null instead of running in a cancelled context.
                positionsUpdateScope?.cancel()
                positionsUpdateScope = null
            }

            is TradeDetailAction.OnOpenTabClicked -> {
                // Switches only when the tab really changes, so tapping the same tab again does
                // nothing and returns null.
                if (positionsFlowService.getSelectedTab() != PositionsType.OPEN_POSITIONS) {
                    positionsFlowService.selectPositionsTab(PositionsType.OPEN_POSITIONS)
                    // Hides the closed list before reloading; the pending branch below hides the
                    // positions list instead.
                    positionsFlowService.setClosedPositionsVisible(false)
                    positionsFlowService.reloadPositions()
                    return updatePositionsListBlock(positionsFlowService.getSelectedTab())
                }
            }

            is TradeDetailAction.OnPendingTabClicked -> {
                if (positionsFlowService.getSelectedTab() != PositionsType.PENDING_ORDERS) {
                    positionsFlowService.selectPositionsTab(PositionsType.PENDING_ORDERS)
                    positionsFlowService.setPositionsVisible(false)
                    positionsFlowService.reloadPositions()
                    return updatePositionsListBlock(positionsFlowService.getSelectedTab())
                }
            }

            is TradeDetailAction.OnAccountPositionClicked -> {
                // Row taps are routed by the tab selected in the holder, not by anything in the
                // action. Closed positions get no dialog.
                return when (positionsFlowService.getSelectedTab()) {
                    PositionsType.OPEN_POSITIONS -> {
                        onOpenPositionClicked(action.positionId)
                    }

                    PositionsType.PENDING_ORDERS -> {
                        onPendingPositionClicked(action.positionId)
                    }

                    PositionsType.CLOSED_POSITIONS -> {
                        null
                    }
                }
            }

            is TradeDetailAction.OnSymbolPositionsDialogDismissed -> {
                isSymbolPositionsDialogDisplayedNow = false
            }

            is TradeDetailAction.OnAllSymbolPositionsClicked -> {
                // Open plus pending rows for this symbol, with a null list counted as 0. For
                // example, 3 open positions and a null pending list give 3.
                val positionsCount = AppUtils.sumOfInts(
                    listOf(
                        AppUtils.intOrZero(positionsFlowService.getOpenPositions()?.size),
                        AppUtils.intOrZero(positionsFlowService.getPendingOrders()?.size)
                    )
                )
                // the sheet's height percent for that count, as the accounts picker's (45, 65 or 80)
                return TradeDetailAction.ShowSymbolPositionsDialog(AppUtils.getCodeForOsVersion(listOf(positionsCount)))
            }

            is TradeDetailAction.ShowSymbolPositionsDialog -> {
                // The dialog always opens on the open positions tab, whatever tab was selected
                // before, with its rows rebuilt from the socket-held data (not a next page after
                // rows built for an earlier list).
                isSymbolPositionsDialogDisplayedNow = true
                positionsFlowService.selectPositionsTab(PositionsType.OPEN_POSITIONS)
                val selectedTab = positionsFlowService.getSelectedTab()
                return updatePositionsListBlock(selectedTab, needUpdateListFromSocket = true)
            }

            is TradeDetailAction.OnAccountClosePositionClicked -> {
                // Uses the same tab routing as row taps: an open position gets a close dialog and
                // a pending order gets a delete dialog.
                return when (positionsFlowService.getSelectedTab()) {
                    PositionsType.OPEN_POSITIONS -> {
                        onCloseOpenPositionClicked(action.positionId, action.analyticsFlowMethodParam)
                    }

                    PositionsType.PENDING_ORDERS -> {
                        onDeletePendingOrderClicked(action.positionId)
                    }

                    PositionsType.CLOSED_POSITIONS -> {
                        null
                    }
                }
            }

            is TradeDetailAction.OnCloseSymbolPositionsConfirmed -> {
                // Only analytics happens here, and the action returns null. One confirm event goes
                // out for each open position whose id is among the confirmed ids; ids with no
                // match are skipped. With no open positions in the holder, nothing is sent.
                val openPositions = positionsFlowService.getOpenPositions() ?: return null
                openPositions
                    .filter { socketOrderPosition -> action.positionsIds.any { it == socketOrderPosition.positionId } }
                    .forEach {
                        sendClickConfirmClosePositionEvent(it)
                    }
            }

            is TradeDetailAction.UpdateTransactionsList -> {
                // Stored first so the rebuild just below uses the new transactions.
                currentTransactions = action.transactions
                val selectedTab = positionsFlowService.getSelectedTab()
                return updatePositionsListBlock(selectedTab)
            }

            is TradeDetailAction.OnConfirmDeletePendingOrderClicked -> {
                return deletePendingOrder(action.ticketId)
            }

            is TradeDetailAction.OnPositionNonMarketTime -> {
                return TradeDetailAction.ShowDialogNonMarketTime
            }

            is TradeDetailAction.UpdateAccountFromSocketObserver -> {
                if (currentAccount?.accountNumber != action.socketOrderModel.account) return null
                // Passes equity minus credit minus balance, with nulls as 0. For example, equity
                // 1200, credit 100 and balance 1000 give 100.
                positionsFlowService.setBalance(
                    AppUtils.doubleOrZero(action.socketOrderModel.equity)
                            - AppUtils.doubleOrZero(action.socketOrderModel.credit)
                            - AppUtils.doubleOrZero(action.socketOrderModel.balance)
                )

                // Sorted newest first by timeCreated, then filtered to this screen's symbol. A
                // null orders list is passed on as null.
                val orders = action.socketOrderModel.orders?.sortedByDescending { it.timeCreated }
                    ?.filter { position ->
                        position.symbol == currentInstrumentSymbol
                    }
                positionsFlowService.setOpenPositions(orders)

                val pendingOrders = action.socketOrderModel.pendings?.sortedByDescending { it.timeCreated }
                    ?.filter { position ->
                        position.symbol == currentInstrumentSymbol
                    }
                positionsFlowService.setPendingOrders(pendingOrders)

                // While the dialog is hidden, the holder is updated but no block is emitted.
                if (isSymbolPositionsDialogDisplayedNow.not()) {
                    return null
                }
                // While the dialog shows, a rebuild happens only when the selected tab's list has
                // become empty. A list that still has entries is left as it is.
                return when (positionsFlowService.getSelectedTab()) {
                    PositionsType.OPEN_POSITIONS -> {
                        if (positionsFlowService.hasOpenPositions() == false) {
                            updatePositionsListBlock(positionsFlowService.getSelectedTab(), needUpdateListFromSocket = true)
                        } else {
                            null
                        }
                    }

                    PositionsType.PENDING_ORDERS -> {
                        if (positionsFlowService.hasPendingOrders().not()) {
                            updatePositionsListBlock(positionsFlowService.getSelectedTab(), needUpdateListFromSocket = true)
                        } else {
                            null
                        }
                    }

                    PositionsType.CLOSED_POSITIONS -> {
                        null
                    }
                }
            }

            is TradeDetailAction.SocketClosed -> {
                // After the socket closes, the list is rebuilt from socket-held data for whichever
                // tab is selected.
                val selectedTab = positionsFlowService.getSelectedTab()
                return updatePositionsListBlock(selectedTab, needUpdateListFromSocket = true)
            }

            is TradeDetailAction.OnScrolledPositionsToEnd -> {
                // Paging at the end of the list is skipped for wallet accounts and when the remote
                // config flag is off.
                if (currentAccount?.isWallet == true) return null
                if (!RemoteConfig.isArmenotechAvailable()) return null
                return when (positionsFlowService.getSelectedTab()) {
                    PositionsType.OPEN_POSITIONS -> {
                        // On the open tab, this runs only when there are no open positions on a
                        // non-demo account. It refreshes the holder and rebuilds, abandoning any
                        // build still holding the mutex.
                        if (!positionsFlowService.hasOpenPositions() && !positionsFlowService.isDemoAccount()) {
                            positionsFlowService.refreshPositions()
                            updatePositionsListBlock(positionsFlowService.getSelectedTab(), needRecreateScope = true)
                        } else {
                            null
                        }
                    }

                    PositionsType.PENDING_ORDERS -> {
                        // On the pending tab, the rebuild happens only when trading is not allowed
                        // and the closed tab is not selected. The empty state is shown first.
                        if (positionsFlowService.isClosedTabSelected() || positionsFlowService.isTradingAllowed())
                            null
                        else {
                            positionsFlowService.showEmptyState()
                            return updatePositionsListBlock(positionsFlowService.getSelectedTab(), needRecreateScope = true)
                        }
                    }

                    PositionsType.CLOSED_POSITIONS -> {
                        null
                    }
                }
            }

            is TradeDetailAction.OnInstrumentsUpdated -> {
                // A rebuild happens only on a change after a non-empty list was stored. The first
                // delivery, with an empty stored list, just stores the new list, and an equal list
                // changes nothing.
                val isNeedUpdate = listOfInstrumentsForAccount != action.tradingInstruments && listOfInstrumentsForAccount.isNotEmpty()
                positionsFlowService.setInstruments(action.tradingInstruments)
                listOfInstrumentsForAccount = action.tradingInstruments
                if (isNeedUpdate) return updatePositionsListBlock(positionsFlowService.getSelectedTab())
            }
            else -> Unit
        }

        return null
    }

    /**
     * Builds the open-position dialog from the holder with the web host. It returns null when the
     * holder gives no data; a failed host lookup passes an empty host.
     */
    private suspend fun onOpenPositionClicked(positionId: Long): TradeDetailAction.ShowOpenPositionDialog? {
        val webviewHost = getWebViewHost()
        val data = positionsFlowService.getOpenPositionDialogData(
            positionId,
            webviewHost
        ) ?: return null
        return TradeDetailAction.ShowOpenPositionDialog(data)
    }

    /**
     * Works like onOpenPositionClicked but builds the pending-order dialog.
     */
    private suspend fun onPendingPositionClicked(positionId: Long): TradeDetailAction.ShowPendingOrderDialog? {
        val webviewHost = getWebViewHost()
        val data = positionsFlowService.getPendingOrderDialogData(
            positionId,
            webviewHost
        ) ?: return null
        return TradeDetailAction.ShowPendingOrderDialog(data)
    }

    /**
     * The click event is sent before the dialog lookup, so it goes out even when no dialog data is
     * found. When data exists, the market-time check picks either the non-market dialog or the
     * close dialog.
     */
    private suspend fun onCloseOpenPositionClicked(positionId: Long, analyticsFlowMethodParam: String): TradeDetailAction? {
        val position = positionsFlowService.getOpenPositions()?.firstOrNull { it.positionId == positionId }
        sendClickClosePositionEvent(analyticsFlowMethodParam, position)
        val data = positionsFlowService.getCloseOpenPositionDialogData(positionId) ?: return null
        val marketTimeError = isNonMarketTimeNow(position?.symbol ?: "")
        return if (marketTimeError) {
            TradeDetailAction.ShowDialogNonMarketTime
        } else {
            TradeDetailAction.ShowCloseOpenPositionDialog(data)
        }
    }

    /**
     * Works like the close path but sends no analytics. Dialog data comes first, then the
     * market-time check decides which dialog is shown.
     */
    private fun onDeletePendingOrderClicked(ticket: Long): TradeDetailAction? {
        val position = positionsFlowService.getPendingOrders()?.firstOrNull { it.ticket == ticket }
        val data = positionsFlowService.getDeletePendingOrderDialogData(ticket) ?: return null
        val marketTimeError = isNonMarketTimeNow(position?.symbol ?: "")
        return if (marketTimeError) {
            TradeDetailAction.ShowDialogNonMarketTime
        } else {
            TradeDetailAction.ShowDeletePendingOrderDialog(data)
        }
    }

    /**
     * Checks the network first, then market time, and only then queues a close request for the
     * ticket. The outcome of the request is not awaited here, so the method returns null.
     */
    private suspend fun deletePendingOrder(ticket: Long): TradeDetailAction? {
        if (NetworkUtils.isNetworkConnected(context).not()) return TradeDetailAction.ErrorNetworkConnection
        val position = positionsFlowService.getPendingOrders()?.firstOrNull { it.ticket == ticket }
        val instrument = listOfInstrumentsForAccount.firstOrNull { it.systemName == position?.symbol }
        val time = dateTimeHelper.currentTime()
        // A missing clock value or instrument is reported to analytics, but the flow still goes on
        // to the market-time check.
        if (time == null || instrument == null) {
            sendCheckMarketTimeFailedEvent(time)
        }
        val marketTimeError = isNonMarketTimeNow(instrument?.systemName.orEmpty())
        if (marketTimeError) return TradeDetailAction.ShowDialogNonMarketTime

        // Fields from a position that was not found become 0 or an empty symbol. The request
        // carries the order's volume and the wall-clock time at queueing.
        val transaction = TransactionDataModel(
            AppUtils.longOrZero(position?.ticket),
            position?.symbol ?: "",
            TransactionRequest.ClosePositionRequest(AppUtils.doubleOrZero(position?.volume)),
            2,
            PositionsType.PENDING_ORDERS,
            TransactionState.IdleState,
            PositionClosingState.ClosingSingleState,
            System.currentTimeMillis()
        )
        openTransactionsUseCase.execute(listOf(transaction))
        return null
    }

    /**
     * A failure or non-success result leaves currentAccount unchanged. Exceptions are logged and
     * reported instead of thrown, so the screen keeps opening.
     */
    private suspend fun downloadCachedAccount() {
        try {
            val result = getActiveCachedAccountUseCase.execute()
            if (result is Result.Success) {
                positionsFlowService.setAccount(result.value)
                currentAccount = result.value
            }

        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
    }

    /**
     * Any failure, whether returned or thrown, gives an empty host. Thrown ones are also logged
     * and reported.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            val result = getWebViewHostUseCase.execute()
            when (result) {
                is Result.Success -> {
                    result.value
                }

                is Result.Failure -> {
                    ""
                }
            }

        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    /**
     * Finds the instrument's sessions by exact systemName. With no match, null sessions are passed
     * to the helper, and its answer is the result.
     */
    private fun isNonMarketTimeNow(symbol: String): Boolean {
        val instrument = listOfInstrumentsForAccount.firstOrNull { it.systemName == symbol }
        return instrumentHelper.isNonMarketTime(dateTimeHelper.currentTime(), instrument?.sessions)
    }

    /**
     * The flag sent is true exactly when no current time was available.
     */
    private suspend fun sendCheckMarketTimeFailedEvent(time: Long?) {
        val isTimeCheckedResultValid = time == null
        sendAnalyticsEvent.execute(
            AnalyticsEvent.CheckMarketTimeFailed(
                isTimeCheckedResultValid
            )
        )
    }

    /**
     * Runs the build in the scope's context, so cancelling that scope cancels the build. The flags
     * go straight to the holder. The block carries fixed empty strings, a grey colour and two
     * false switches, plus the holder's demo, trading and closed-positions state.
     */
    private suspend fun updatePositionsListBlock(
        selectedTab: PositionsType,
        needUpdateListFromSocket: Boolean = false,
        isTradeTokenActual: Boolean = true,
        needForceClearStub: Boolean = false,
        needRecreateScope: Boolean = false,
    ): TradeDetailAction.UpdatePositionsListAndStubBlock? {
        // A running update holds the mutex; cancel it by replacing the scope
        if (needRecreateScope && updatePositionsListMutex.isLocked) {
            positionsUpdateScope?.cancel()
            positionsUpdateScope = createPositionsUpdateScope()
        }

        // withContext suspends the caller until the build ends, so effect returns the finished
        // block and not a running job.
        return positionsUpdateScope?.let {
            withContext(it.coroutineContext) {
                updatePositionsListMutex.withLock {
                    // The host is fetched inside the lock, so every build looks it up again.
                    val webViewHost = getWebViewHost()
                    val positionsList = positionsFlowService.getDisplayablePositions(
                        needUpdateListFromSocket,
                        webViewHost,
                        currentTransactions,
                    )
                    val stubModel = positionsFlowService.getPositionsStub(isTradeTokenActual, needForceClearStub)
                    TradeDetailAction.UpdatePositionsListAndStubBlock(
                        selectedTab,
                        positionsList,
                        stubModel,
                        "",
                        "",
                        R.color.grey_600,
                        needProCopy = false,
                        isInstrumentGroupVisible = false,
                        isDemoAccount = positionsFlowService.isDemoAccount(),
                        positionsFlowService.isTradingAllowed(),
                        positionsFlowService.hasClosedPositions()
                    )
                }
            }
        }
    }

    /**
     * Builds the close-click event from the position, turning each missing value into an empty
     * string or false, and tags it with the screen name passed in.
     */
    private suspend fun sendClickClosePositionEvent(openScreenName: String, position: SocketOrderPosition?) {
        val symbolGroup = instrumentHelper.getInstrumentGroup(position?.symbol)
        val accountAnalyticsModel = currentAccount.toAccountAnalyticsModel()
        val openAction = instrumentHelper.getOrderTypeInfo(position?.type).action
        val symbol = position?.symbol.orEmpty()
        val volume = position?.volume?.toString().orEmpty()
        val profit = position?.profit?.toString().orEmpty()
        val swap = position?.swap?.toString().orEmpty()
        val price = position?.currentPriceOfOpenPositions?.toString().orEmpty()
        val hasStopLoss = (position?.tp ?: 0.0) > 0
        val hasTakeProfit = (position?.sl ?: 0.0) > 0
        sendAnalyticsEvent.execute(
            AnalyticsEvent.ClickClosePosition(
                accountAnalyticsModel,
                openScreenName,
                openAction,
                symbolGroup,
                symbol,
                volume,
                profit,
                swap,
                price,
                hasStopLoss,
                hasTakeProfit
            )
        )
    }

    /**
     * Sends the same fields as sendClickClosePositionEvent, without the screen name. It is called
     * once for each confirmed position.
     */
    private suspend fun sendClickConfirmClosePositionEvent(position: SocketOrderPosition?) {
        val symbolGroup = instrumentHelper.getInstrumentGroup(position?.symbol)
        val accountAnalyticsModel = currentAccount.toAccountAnalyticsModel()
        val openAction = instrumentHelper.getOrderTypeInfo(position?.type).action
        val symbol = position?.symbol.orEmpty()
        val volume = position?.volume?.toString().orEmpty()
        val profit = position?.profit?.toString().orEmpty()
        val swap = position?.swap?.toString().orEmpty()
        val price = position?.currentPriceOfOpenPositions?.toString().orEmpty()
        val hasStopLoss = (position?.tp ?: 0.0) > 0
        val hasTakeProfit = (position?.sl ?: 0.0) > 0
        sendAnalyticsEvent.execute(
            AnalyticsEvent.ClickConfirmClosePosition(
                accountAnalyticsModel,
                openAction,
                symbolGroup,
                symbol,
                volume,
                profit,
                swap,
                price,
                hasStopLoss,
                hasTakeProfit
            )
        )
    }
}
