/*
 * Tracks trade requests from the moment they are sent over a socket until they are confirmed,
 * rejected, failed or timed out, and reports each outcome as UI messages, Sentry spans and
 * analytics events. sendRequestsByTransactions adds new transactions to a pending list and
 * serializes each one into an OpenOrder, ModifyOrder or CloseOrder JSON request for the registered
 * listener. Each send also starts a 30-second timer. fetchTransactionStatus parses each JSON
 * response, matches it to a pending transaction by id, classifies it and passes it to a success or
 * failure handler. Those handlers build labelled messages, emit them through the global observer
 * and remove finished transactions; grouped closes that share a multipleId are held back and
 * reported together once every member has finished. socketMutex makes response handling and
 * timeout checks run one at a time, transactionMutex guards the pending list, and a snapshot of
 * the list is published after each change.
 */
package app.transactions

import account.repository.AccountRepository2 as AccountRepository
import app.analytics.AnalyticsLogger
import android.content.Context
import android.text.SpannableStringBuilder
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.socket.SocketErrorModel
import com.elredex.domain.model.socket.SocketOrderOperationModel
import com.elredex.domain.model.socket.SocketOrderOperationResponse
import com.elredex.domain.model.socket.SocketRequestBody
import com.elredex.domain.model.socket.SocketRequestModel
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.domain.model.transactions.TransactionsStateUpdateModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.stopwatch.ex.rev.R
import remoteconfig.RemoteConfig as AppConfig
import mapper.socketErrorTypeOf
import app.instrument.InstrumentHelperContract as InstrumentHelper
import io.sentry.Sentry
import io.sentry.SpanStatus
import json.JsonMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import labels.LabelHelper
import transactions.PositionClosingState
import transactions.TransactionDataModel
import transactions.TransactionState
import globalobserver.TransactionsGlobalObserver
import extensions.orZero
/**
 * Requests leave only through the listener set by setListener, and responses come in only through
 * fetchTransactionStatus, so whoever owns the socket must connect both. Every user-visible outcome
 * is sent out through transactionsGlobalObserver as a TransactionsStateUpdateModel.
 */
class TransactionsService(
    context: Context,
    private val labelHelper: LabelHelper,
    private val transactionsGlobalObserver: TransactionsGlobalObserver,
    private val instrumentHelper: InstrumentHelper,
    private val analyticsRepository: AnalyticsLogger,
    private val accountRepository: AccountRepository
) : TransactionsRepository {

    /**
     * There is a single slot, so a later setListener call replaces the earlier listener. While it
     * is null, sendTransactionRequests still marks transactions Submitted and starts their timers,
     * so those transactions end as timed out.
     */
    private var messageListener: ((String) -> Unit)? = null

    /**
     * Holds every transaction that has been sent and has not finished. The response and timeout
     * paths change these same objects in place (state, retry count, Sentry span), and observers
     * receive lists that share these objects. Guarded by transactionMutex.
     */
    private val pendingTransactions = mutableListOf<TransactionDataModel>()
    /**
     * Guards pendingTransactions only. This code never takes it while it is already held, which
     * matters because a kotlinx Mutex is not reentrant and a nested withLock would suspend
     * forever.
     */
    private val transactionMutex = Mutex()
    /**
     * Held for the whole handling of one response and for each timeout check, so a response and
     * the timer of the same transaction cannot interleave. It is always taken before
     * transactionMutex, never after it.
     */
    private val socketMutex = Mutex()
    /**
     * Running profit total for each multipleId of a grouped close. It is written only in the
     * success handler and read when the group message is built, and both happen while socketMutex
     * is held.
     */
    private val profitByTicket = mutableMapOf<Long, Double>()

    /**
     * Precondition: each transaction's transactionRequest must match its transactionType, because
     * sendTransactionRequests casts it. The method returns once the requests have been handed to
     * the listener; the answers arrive later through fetchTransactionStatus.
     */
    override suspend fun sendRequestsByTransactions(transactions: List<TransactionDataModel>) {

        val transactionsList = transactionMutex.withLock {
            // Drops transactions whose id is already pending, so a resubmitted id is not sent
            // twice. Duplicates inside the argument list are not checked against each other,
            // because the check reads the pending list before addAll runs.
            val list = transactions.filter {
                pendingTransactions.none { pendingTransaction ->
                    pendingTransaction.transactionId == it.transactionId
                }
            }
            pendingTransactions.addAll(list)
            list
        }

        // Emitted before sending, so observers already see the new entries in the pending list.
        notifyTransactionsListUpdate()
        // Reads the pending list again under the lock, so anything removed in the meantime (for
        // example by handleClosingSocketConnection) is not sent. Membership is tested with the
        // equals of TransactionDataModel.
        sendTransactionRequests(transactionMutex.withLock { pendingTransactions.filter { it in transactionsList } })
    }

    /**
     * Empties the pending list and publishes the empty snapshot. After this, no response can match
     * the dropped entries, because fetchTransactionStatus looks transactions up by id in this
     * list.
     */
    override suspend fun handleClosingSocketConnection() {
        transactionMutex.withLock {
            pendingTransactions.clear()
        }

        notifyTransactionsListUpdate()
    }

    /**
     * Response path: parse, match by id, classify, then dispatch. runCatching catches and discards
     * any exception thrown while parsing or handling. The non-local returns still release both
     * locks, because withLock unlocks in a finally block.
     */
    override suspend fun fetchTransactionStatus(json: String) {
        socketMutex.withLock {
            runCatching {
                val response =
                    JsonMapper().read(SocketOrderOperationResponse::class.java, json)

                // Responses whose id has no pending entry (already finished, cleared or unknown)
                // are ignored.
                val transaction = transactionMutex.withLock {
                    pendingTransactions.find { it.transactionId == response.id }
                } ?: return

                val body = response.body ?: return

                // The order of checks matters. A listed rejection value in either code or result
                // wins first; then a null, -9 or -3 code counts as confirmed; anything else fails
                // with the message mapped by socketErrorTypeOf. Example: code 10031 with result 0
                // is Rejected, and code null with result 10024 is also Rejected, not Confirmed.
                val getTransactionStateType: TransactionState = when {
                    listOf(body.code, body.result).any {
                        it == 10024 || it == 10031 || it == 10037
                    } -> TransactionState.RejectedState
                    body.code == null || body.code == -9 || body.code == -3 -> TransactionState.ConfirmedState
                    else -> {
                        val socketErrorModel =
                            body.let { s -> socketErrorTypeOf(
                                SocketErrorModel(
                                    s.code.orZero(),
                                    s.message
                                )
                            ) }
                        TransactionState.FailedState(socketErrorModel.message)
                    }
                }

                // The state is stored on the shared object before dispatch, because
                // finishSentryTransaction and the group message builder read it from there.
                transaction.transactionStateType = getTransactionStateType

                when (getTransactionStateType) {
                    is TransactionState.ConfirmedState -> {
                        finishSentryTransaction(transaction)
                        handleSuccessResponseOfTransaction(transaction, body)
                    }
                    is TransactionState.RejectedState -> {
                        finishSentryTransaction(transaction)

                        // Retry budget: starting from a retryCount of 0, the transaction is resent
                        // after the first, second and third rejection (count 1, 2, 3), and the
                        // fourth rejection fails it, so there are at most four sends in total.
                        // Each resend sets the state back to Submitted and starts a new span and a
                        // new timer.
                        if (transaction.retryCount < 3) {
                            // Incremented before resending, so the earlier send's timer, which
                            // captured the old count, no longer matches and does nothing.
                            transaction.retryCount++
                            sendTransactionRequests(listOf(transaction))
                        } else {
                            val errorCode = body.code.orZero()
                            val socketErrorModel = socketErrorTypeOf(
                                SocketErrorModel(
                                    errorCode,
                                    body.message
                                )
                            )

                            // set TransactionState to Failed
                            transaction.transactionStateType =
                                TransactionState.FailedState(socketErrorModel.message)

                            // The body passed on still carries the rejection code. A grouped close
                            // ends up here like any other failure and waits until all members are
                            // done.
                            handleFailedResponseOfTransaction(transaction, body)
                        }
                    }
                    is TransactionState.FailedState -> {
                        finishSentryTransaction(transaction)
                        handleFailedResponseOfTransaction(transaction, body)
                    }
                    else -> return
                }
            }
        }
    }

    override fun setListener(listener: (String) -> Unit) {
        messageListener = listener
    }

    /**
     * Message for a confirmed modify. Action 202 names the position number and 203 the ticket
     * number, each followed by the shared modified label; any other action gives an empty string,
     * which the caller treats as nothing to show. A non-empty result always contains " #", so it
     * can never be mistaken for that empty value.
     */
    private suspend fun getModifyOperationCompleteMessage(socketOrderOperationModel: SocketOrderOperationModel): String {
        val label = when (socketOrderOperationModel.action) {
            202 -> {
                labelHelper.getLabel("mobile.account.position") + " #${socketOrderOperationModel.position} " +
                        labelHelper.getLabel("mobile.account.position_modified")
            }
            203 -> {
                labelHelper.getLabel("mobile.account.order") + " #${socketOrderOperationModel.ticket} " +
                        labelHelper.getLabel("mobile.account.position_modified")
            }
            else -> ""
        }
        return label
    }

    /**
     * Builds the summary for the grouped close with this multipleId. It returns an empty list
     * while any member is still neither Confirmed nor Failed, for instance one that is Submitted
     * again after a retry. Both handlers call it after storing the current member's state, so the
     * last member to finish triggers the summary.
     */
    private suspend fun getMultipleCloseOperationCompleteOrFailedMessages(
        socketOrderOperationModel: SocketOrderOperationModel,
        multipleId: Long
    ): List<TransactionsStateUpdateModel> {
        val messages = mutableListOf<TransactionsStateUpdateModel>()

        val transactionsForMultipleClosing = transactionMutex.withLock {
            pendingTransactions.filter {
                (it.transactionType as? PositionClosingState.ClosingMultipleState)?.multipleId == multipleId
            }
        }

        val confirmedTransactions = transactionsForMultipleClosing.filter {
            it.transactionStateType is TransactionState.ConfirmedState
        }

        val failedTransactions = transactionsForMultipleClosing.filter {
            it.transactionStateType is TransactionState.FailedState
        }

        // Example: five members with three Confirmed, one Failed and one Submitted gives 3 + 1 !=
        // 5, so nothing is reported yet.
        if (confirmedTransactions.size + failedTransactions.size != transactionsForMultipleClosing.size) return emptyList()

        val ofLabel = labelHelper.getLabel("mobile.close_positions.alert.of")
        val positionsClosedLabel = labelHelper.getLabel("mobile.close_positions.alert.positions_closed")
        val positionLabel = labelHelper.getLabel("mobile.account.position")
        val positionClosedLabel =
            labelHelper.getLabel("mobile.account.position_closed")

        // The info line depends on the action of the response that completed the group. A group
        // finished by a failure whose body has another action, or by the timeout body with its
        // null action, reports only errors. Example: three of five confirmed gives "3 <of> 5
        // <positions closed>". With at most one confirmed member, it uses the single-position text
        // with this response's position number.
        if (socketOrderOperationModel.action == 200) {
            // append info message to the list
            val message = if (confirmedTransactions.size > 1)
                "${confirmedTransactions.size} $ofLabel " +
                        "${transactionsForMultipleClosing.size} $positionsClosedLabel"
            else
                "$positionLabel #${socketOrderOperationModel.position} $positionClosedLabel"

            // The sum collected over confirmed members by the success handler; for example,
            // profits of 10.5 and -2.0 give 8.5.
            val profit = profitByTicket[multipleId].orZero()

            if (confirmedTransactions.isNotEmpty())
                messages.add(
                    TransactionsStateUpdateModel.ShowInfoMessage(
                        R.drawable.ic_success_info,
                        message,
                        profit
                    )
                )
        }

        // Failures are grouped by their error text. Example: two of five members failing with the
        // same message M give one entry "M (2/5)", while different messages give one entry each.
        failedTransactions.groupBy {
            (it.transactionStateType as? TransactionState.FailedState)?.errorMessage.orEmpty()
        }.forEach {
            // append error message to the list
            val message = "${it.key} (${it.value.size}/${transactionsForMultipleClosing.size})"

            messages.add(TransactionsStateUpdateModel.ShowErrorMessage(message))
        }

        return messages.toList()
    }

    /**
     * Returns the pair ("", 0.0) for any action other than 200 and 204, and the caller compares
     * the whole pair with it to decide whether to show anything. A real result always contains "
     * #", so it cannot equal that pair even when the profit is zero.
     */
    private suspend fun getCloseOperationProfitMessage(socketOrderOperationModel: SocketOrderOperationModel): Pair<String, Double> {
        if (socketOrderOperationModel.action != 200 && socketOrderOperationModel.action != 204) {
            return Pair("", 0.0)
        }

        val positionLabel = labelHelper.getLabel("mobile.account.position")
        val positionClosedLabel = labelHelper.getLabel("mobile.account.position_closed")
        val orderLabel = labelHelper.getLabel("mobile.account.order")
        val orderDeletedLabel = labelHelper.getLabel("mobile.account.order_deleted")

        return when (socketOrderOperationModel.action) {
            200 -> {
                Pair(
                    "$positionLabel #${socketOrderOperationModel.position} $positionClosedLabel",
                    socketOrderOperationModel.profit.orZero()
                )
            }
            204 -> {
                Pair(
                    "$orderLabel #${socketOrderOperationModel.ticket} $orderDeletedLabel",
                    socketOrderOperationModel.profit.orZero()
                )
            }
            else -> Pair("", 0.0)
        }
    }

    /**
     * Builds the text for action 200, using price, or action 201, using priceOrder. It has a
     * heading line with the ticket number and a second line with the formatted symbol, the
     * direction word, the volume and the price. For other actions it returns null, and the caller
     * then shows nothing.
     */
    private suspend fun getOpenOperationCompleteMessage(socketOrderOperationModel: SocketOrderOperationModel): SpannableStringBuilder? {
        return when (socketOrderOperationModel.action) {
            200,  // Position Open
            201 -> { // Pending Order Open

                // Only the first character is uppercased; the rest is kept as getActionByType
                // returns it.
                val positionTypes = socketOrderOperationModel.type?.let {
                    AccountOrderType.getActionByType(it)
                }?.replaceFirstChar { it.uppercase() }

                val instrument =
                    instrumentHelper.formatSymbolName(
                        socketOrderOperationModel.symbol
                    )

                val messageText = if (socketOrderOperationModel.action == 200) {
                    val message = labelHelper.getLabel("mobile.account.position") +
                            " #${socketOrderOperationModel.ticket} " +
                            labelHelper.getLabel("mobile.account.position_opened")

                    val orderInfo = instrument + " " + positionTypes +
                            " ${socketOrderOperationModel.volume} " +
                            labelHelper.getLabel("mobile.trade_details.at_label") +
                            " ${socketOrderOperationModel.price}"

                    "$message\n$orderInfo"
                } else {
                    val message = labelHelper.getLabel("mobile.account.order") +
                            " #${socketOrderOperationModel.ticket} " +
                            labelHelper.getLabel("mobile.account.order_placed")

                    val orderInfo = instrument + " " + positionTypes +
                            " ${socketOrderOperationModel.volume} " +
                            labelHelper.getLabel("mobile.trade_details.at_label") +
                            " ${socketOrderOperationModel.priceOrder}"

                    "$message\n$orderInfo"
                }

                // Wrapped in a SpannableStringBuilder with no spans applied, because the emitted
                // ShowSpannableInfoMessage carries that type.
                SpannableStringBuilder().apply {
                    append(messageText)
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Reports a failure. Non-grouped types show the stored FailedState message (empty if the state
     * is not Failed) and leave the list at once. A grouped close emits nothing and keeps its
     * members pending until the group summary is ready, then removes the whole group.
     */
    private suspend fun handleFailedResponseOfTransaction(
        transaction: TransactionDataModel,
        response: SocketOrderOperationModel
    ) {
        when (val transactionType = transaction.transactionType) {
            is PositionClosingState.ClosingAllState, is PositionClosingState.ClosingSingleState,
            is PositionClosingState.ClosingNoneState -> {
                val message =
                    (transaction.transactionStateType as? TransactionState.FailedState)?.errorMessage.orEmpty()
                transactionsGlobalObserver.emit(TransactionsStateUpdateModel.ShowErrorMessage(message))

                transactionMutex.withLock {
                    pendingTransactions.remove(transaction)
                }
            }
            is PositionClosingState.ClosingMultipleState -> {
                // When the group is unfinished, the empty-list check returns before the final
                // notifyTransactionsListUpdate, so no list update is emitted.
                val messages = getMultipleCloseOperationCompleteOrFailedMessages(
                    response,
                    transactionType.multipleId
                ).takeUnless { it == emptyList<TransactionsStateUpdateModel>() } ?: return

                messages.forEach {
                    transactionsGlobalObserver.emit(it)
                }

                transactionMutex.withLock {
                    // Removes every member of the group, confirmed and failed alike, in one locked
                    // step.
                    pendingTransactions.removeAll { t ->
                        (t.transactionType as? PositionClosingState.ClosingMultipleState)?.multipleId == transactionType.multipleId
                    }
                }
            }
            else -> return
        }
        notifyTransactionsListUpdate()
    }

    /**
     * Reports a confirmed response according to transaction type. ClosingAllState gets the open
     * text and a NewPositionOpened event; ClosingSingleState gets the close text with profit and a
     * PositionClosed or DeleteOrderSuccess event; ClosingNoneState gets the modify text;
     * ClosingMultipleState feeds the group summary. An early return on an empty message skips both
     * the removal and the list update below.
     */
    private suspend fun handleSuccessResponseOfTransaction(
        transaction: TransactionDataModel,
        response: SocketOrderOperationModel
    ) {
        when (val transactionType = transaction.transactionType) {
            is PositionClosingState.ClosingAllState -> {
                val message = getOpenOperationCompleteMessage(response) ?: return
                transactionsGlobalObserver.emit(
                    TransactionsStateUpdateModel.ShowSpannableInfoMessage(
                        R.drawable.ic_success_info,
                        message
                    )
                )

                // Analytics fire only for open positions here. The event's last value is the time
                // from transactionCreateTime to now as measured by System.currentTimeMillis, and a
                // null response type is reported as the NOTHING action.
                if (transaction.positionType == PositionsType.OPEN_POSITIONS) {
                    val symbol = transaction.symbol
                    analyticsRepository.track(
                        AnalyticsEvent.NewPositionOpened(
                            accountRepository.getSelectedAccount().toAnalyticsModel(),
                            response.type?.let {
                                AccountOrderType.getActionByType(it)
                            } ?: AccountOrderType.NOTHING.action,
                            instrumentHelper.formatSymbolName(symbol),
                            symbol,
                            response.volume.toString(),
                            System.currentTimeMillis() - transaction.transactionCreateTime
                        )
                    )
                }

            }
            is PositionClosingState.ClosingSingleState -> {
                val closeOperation = getCloseOperationProfitMessage(response)
                if (closeOperation == Pair("", 0.0)) return
                transactionsGlobalObserver.emit(
                    TransactionsStateUpdateModel.ShowInfoMessage(
                        R.drawable.ic_success_info,
                        closeOperation.first,
                        closeOperation.second
                    )
                )
                val symbol = transaction.symbol
                val transactionCreateTime = transaction.transactionCreateTime
                // Open positions log PositionClosed, with the take-profit and stop-loss flags true
                // only for values above 0.0. Pending orders log DeleteOrderSuccess with the raw
                // creation time, and other position types log nothing.
                if (transaction.positionType == PositionsType.OPEN_POSITIONS) {
                    analyticsRepository.track(
                        AnalyticsEvent.PositionClosed(
                            accountRepository.getSelectedAccount().toAnalyticsModel(),
                            response.type?.let {
                                AccountOrderType.getActionByType(it)
                            } ?: AccountOrderType.NOTHING.action,
                            instrumentHelper.formatSymbolName(symbol),
                            symbol,
                            response.volume.toString(),
                            response.profit.toString(),
                            response.price.toString(),
                            response.tp.orZero() > 0.0,
                            response.sl.orZero() > 0.0,
                            System.currentTimeMillis() - transactionCreateTime
                        )
                    )
                } else if (transaction.positionType == PositionsType.PENDING_ORDERS) {
                    analyticsRepository.track(
                        AnalyticsEvent.DeleteOrderSuccess(
                            transactionCreateTime
                        )
                    )
                }

            }
            is PositionClosingState.ClosingNoneState -> {
                val message = getModifyOperationCompleteMessage(response)
                if (message == "") return
                transactionsGlobalObserver.emit(
                    TransactionsStateUpdateModel.ShowInfoMessage(
                        R.drawable.ic_success_info,
                        message
                    )
                )
            }
            is PositionClosingState.ClosingMultipleState -> {
                // Only actions 200 and 204 count toward the group. The profit is added before the
                // completeness check, so every confirmed member contributes, not only the one that
                // completes the group.
                if (response.action != 200 &&
                    response.action != 204
                )
                    return

                profitByTicket[transactionType.multipleId] =
                    profitByTicket[transactionType.multipleId].orZero() + response.profit.orZero()

                val messages = getMultipleCloseOperationCompleteOrFailedMessages(
                    response,
                    transactionType.multipleId
                ).takeUnless { it == emptyList<TransactionsStateUpdateModel>() } ?: return

                messages.forEach {
                    transactionsGlobalObserver.emit(it)
                }

                transactionMutex.withLock {
                    pendingTransactions.removeAll { t ->
                        (t.transactionType as? PositionClosingState.ClosingMultipleState)?.multipleId == transactionType.multipleId
                    }
                }
                // This branch removes the group, notifies observers and then returns, so the
                // single-transaction removal below is never applied to grouped closes.
                notifyTransactionsListUpdate()

                return
            }
            else -> return
        }
        // Reached only for ClosingAllState, ClosingSingleState and ClosingNoneState after their
        // message has been emitted.
        transactionMutex.withLock {
            pendingTransactions.remove(transaction)
        }

        notifyTransactionsListUpdate()
    }

    /**
     * Not a suspending function, and it takes no lock; callers pass a list already read from
     * pendingTransactions. For each transaction it resets the state to Submitted, starts a Sentry
     * transaction named after type and position kind, serializes the request and hands it to the
     * listener, then starts a timeout.
     */
    private fun sendTransactionRequests(transactions: List<TransactionDataModel>) {
        transactions.forEach { transaction ->
            // Set transaction state type
            transaction.transactionStateType = TransactionState.SubmittedState

            // This lowercase word is used only inside the Sentry names below; any other
            // PositionsType gives an empty word.
            val positionType = when (transaction.positionType) {
                PositionsType.OPEN_POSITIONS -> "open"
                PositionsType.PENDING_ORDERS -> "pending"
                else -> ""
            }

            val transactionType = transaction.transactionType
            val transactionId = transaction.transactionId
            val transactionRequest = transaction.transactionRequest
            val symbol = transaction.symbol

            var sentryTransactionName = ""
            var sentryDescription = ""
            when (transactionType) {
                is PositionClosingState.ClosingAllState -> {
                    // A safe cast, so naming the span never throws; the serialization below uses a
                    // hard cast instead.
                    val openRequest = transactionRequest as? TransactionRequest.OpenPositionRequest

                    val action = instrumentHelper.getOrderTypeByValue(openRequest?.orderDirectionType)

                    sentryTransactionName = when (transaction.positionType) {
                        PositionsType.OPEN_POSITIONS -> "Trading: Open new position"
                        PositionsType.PENDING_ORDERS -> "Trading: Placed new order"
                        else -> ""
                    }

                    sentryDescription = "opening for $symbol " + "option: #${action.action}"
                }
                is PositionClosingState.ClosingNoneState -> {
                    sentryTransactionName = "Trading: Modify $positionType position"

                    sentryDescription = "modifying $symbol for: #$transactionId"
                }

                is PositionClosingState.ClosingSingleState,
                is PositionClosingState.ClosingMultipleState -> {
                    sentryTransactionName = if (transactionType is PositionClosingState.ClosingMultipleState) {
                        sentryDescription =
                            "closing $symbol for: #$transactionId and for_multiple: #${transactionType.multipleId}"
                        "Trading: Multi close $positionType position"
                    } else {
                        sentryDescription = "closing $symbol for: #$transactionId"
                        "Trading: Close $positionType position"
                    }
                }
            }

            // Starts a new span on every send, so a retried transaction replaces its finished span
            // with a fresh one.
            transaction.sentryTransaction =
                Sentry.getCurrentHub().startTransaction(sentryTransactionName, sentryDescription)

            // pass the serialized socket request to the listener
            messageListener?.let { listener ->
                val requestMessage = when (transactionType) {
                    is PositionClosingState.ClosingAllState -> {
                        // Hard casts: each type needs its matching request class (ClosingAllState
                        // with OpenPositionRequest, ClosingNoneState with ModifyPositionRequest,
                        // both close types with ClosePositionRequest). Otherwise a
                        // ClassCastException leaves this method, and later transactions in the
                        // list are not sent.
                        val openRequest = transactionRequest as TransactionRequest.OpenPositionRequest

                        // Read from remote config on every send, so a changed value applies from
                        // the next request.
                        val slippage = AppConfig.remoteConfig.getLong("tradeOperationTimeOut")
                        val body = SocketRequestBody.OpenOrderBody(
                            symbol,
                            openRequest.orderDirectionType,
                            openRequest.price,
                            openRequest.volume,
                            openRequest.stopLoss,
                            openRequest.takeProfit,
                            "Trading Android",
                            slippage
                        )

                        JsonMapper().write(
                            SocketRequestModel(
                                "OpenOrder",
                                transactionId,
                                body
                            )
                        )
                    }
                    is PositionClosingState.ClosingNoneState -> {
                        val modifyRequest =
                            transactionRequest as TransactionRequest.ModifyPositionRequest

                        val slippage = AppConfig.remoteConfig.getLong("tradeOperationTimeOut")
                        // The modify body uses transactionId as the order identifier as well as
                        // the request id.
                        val body = SocketRequestBody.ModifyOrderBody(
                            transactionId,
                            modifyRequest.orderPrice,
                            modifyRequest.triggerPrice,
                            modifyRequest.takeProfit,
                            modifyRequest.stopLoss,
                            slippage
                        )

                        JsonMapper().write(
                            SocketRequestModel(
                                "ModifyOrder",
                                transactionId,
                                body
                            )
                        )
                    }

                    is PositionClosingState.ClosingSingleState,
                    is PositionClosingState.ClosingMultipleState -> {
                        val closeRequest =
                            transactionRequest as TransactionRequest.ClosePositionRequest
                        val slippage = AppConfig.remoteConfig.getLong("tradeOperationTimeOut")
                        // Only the volume comes from the request. The same body serves single and
                        // grouped closes, and the grouping is known only locally through
                        // multipleId.
                        val body =
                            SocketRequestBody.CloseOrderBody(transactionId, closeRequest.volume, slippage)

                        JsonMapper().write(
                            SocketRequestModel(
                                "CloseOrder",
                                transactionId,
                                body
                            )
                        )
                    }
                }

                // Called synchronously on the sending coroutine, once for each transaction.
                listener(requestMessage)
            }

            // The scope is created per request and is not cancelled by any response, so the timer
            // always runs out; it acts only if the state is still Submitted and no retry was sent since.
            val sentRetryCount = transaction.retryCount
            CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                // wait 30 sec for a response, then mark a still submitted transaction as failed
                delay(((30 * 1000).toLong()))

                // Takes socketMutex first, as fetchTransactionStatus does, so a response for this
                // transaction is fully handled either before this check or after it. A handled
                // response has already moved the state off Submitted.
                socketMutex.withLock {
                // Example: a transaction sent with retryCount 1, then rejected and resent with 2.
                // This timer sees 2 != 1 and does nothing, leaving the newer timer in charge.
                val isTimedOut = transactionMutex.withLock {
                    transaction.transactionStateType is TransactionState.SubmittedState &&
                        transaction.retryCount == sentRetryCount
                }

                if (isTimedOut) {
                    // The state is set before the handler runs, because
                    // handleFailedResponseOfTransaction and the group summary read the error text
                    // from the FailedState.
                    transaction.transactionStateType =
                        TransactionState.FailedState("socket call time out.")

                    transaction.sentryTransaction?.let {
                        it.setThrowable(Throwable("socket call time out."))
                        it.finish(SpanStatus.DEADLINE_EXCEEDED)
                    }

                    // A response body with only symbol and message filled. Because its action is
                    // null, a group completed by a timeout gets error lines only.
                    handleFailedResponseOfTransaction(
                        transaction,
                        SocketOrderOperationModel(
                            time = null,
                            type = null,
                            action = null,
                            ticket = null,
                            volume = null,
                            price = null,
                            position = null,
                            symbol = transaction.symbol,
                            sl = null,
                            tp = null,
                            profit = null,
                            priceOrder = null,
                            priceTrigger = null,
                            result = null,
                            message = "socket call time out.",
                            code = null
                        )
                    )
                }
                }
            }
        }
    }

    /**
     * Emits a copy of the pending list and is called after each change to it.
     */
    private suspend fun notifyTransactionsListUpdate() {
        // The copy is taken inside the lock but emitted after the lock is released, so a slow
        // collector does not hold transactionMutex.
        transactionsGlobalObserver.emit(
            TransactionsStateUpdateModel.HandleTransactionsListUpdate(
                transactionMutex.withLock { pendingTransactions.toMutableList() }
            )
        )
    }

    companion object {
        /**
         * Closes the current span with a status that matches the stored state: OK for Confirmed,
         * CANCELLED for Rejected, and UNKNOWN with a Throwable carrying the error text for Failed.
         * Submitted and other states leave the span open. Callers must store the new state before
         * calling it.
         */
        private fun finishSentryTransaction(transaction: TransactionDataModel) {
            when (transaction.transactionStateType) {
                is TransactionState.ConfirmedState -> transaction.sentryTransaction?.finish(
                    SpanStatus.OK
                )
                is TransactionState.RejectedState -> transaction.sentryTransaction?.finish(
                    SpanStatus.CANCELLED
                )
                is TransactionState.FailedState -> transaction.sentryTransaction?.apply {
                    this.setThrowable(
                        Throwable(
                            (transaction.transactionStateType as? TransactionState.FailedState)?.errorMessage.orEmpty()
                        )
                    )
                    this.finish(SpanStatus.UNKNOWN)
                }
                else -> return
            }
        }
    }
}
