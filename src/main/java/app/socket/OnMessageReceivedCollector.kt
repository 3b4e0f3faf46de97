/*
 * Handles one incoming socket message: the text is classified by its type value, routed to a
 * per-type branch that writes into repositories reached through the outer SocketRepository, and
 * then handed back to that repository by postDataAndSendRequest. Each instance is bound to a
 * single message text and its initial request type, so a caller creates one and calls invoke once.
 * Payloads are read through the reified bodyOf helper, which yields null instead of throwing u_2,
 * so every branch skips its update when the body is null or unreadable.
 */
package app.socket

import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.socket.ServerTimeModel
import com.elredex.domain.model.socket.SocketFilteredTickModel
import com.elredex.domain.model.socket.SocketFilteredTickResponse
import com.elredex.domain.model.socket.SocketInstrumentsResponse
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseContract
import com.elredex.domain.model.socket.SocketResponseModel
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketServerTimeResponse
import com.elredex.domain.model.socket.SocketStatusModel
import com.elredex.domain.model.socket.SocketStatusResponse
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.socket.SocketTickResponse
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.domain.model.socket.SocketUserResponse
import com.elredex.domain.model.socket.getPnL
import lb.Gson
import lb.u_2
import kotlinx.coroutines.launch
import timber.log.Timber

internal class OnMessageReceivedCollector(
    private val outerRepository: SocketRepository,
    private val text: String,
    private val requestType: InitialSocketRequestType
) {

    /**
     * Passes R's class and the text to Gson().b and casts the returned body to M; a u_2 exception
     * gives null, but any other exception propagates to invoke. For a generic M such as
     * List<TradingInstrumentModel> the cast cannot check element types, since type arguments are
     * erased.
     */
    private inline fun <reified R : SocketResponseContract, reified M> bodyOf(text: String): M? {
        return try {
            Gson().b(R::class.java, text).body as M?
        } catch (e: u_2) {
            null
        }
    }

    // Unknown or unparsable message types fall back to OTHER.
    private fun parseType(): SocketResponseType {
        return try {
            val responseType = Gson().b(SocketResponseModel::class.java, text).type
            // The first listed entry whose type equals the message's value wins, and enum entries
            // missing from this list can never be returned.
            listOf(
                SocketResponseType.SHUT_DOWN_TYPE,
                SocketResponseType.GET_INSTRUMENTS_TYPE,
                SocketResponseType.ACCOUNT_TYPE,
                SocketResponseType.USER_TYPE,
                SocketResponseType.SERVER_TIME_TYPE,
                SocketResponseType.OPEN_ORDER_TYPE,
                SocketResponseType.CLOSE_ORDER_TYPE,
                SocketResponseType.MODIFY_ORDER_TYPE,
                SocketResponseType.FILTERED_TICK_TYPE,
                SocketResponseType.TICK_TYPE,
                SocketResponseType.STATUS_TYPE,
            ).firstOrNull { it.type == responseType }
                ?: SocketResponseType.OTHER
        } catch (e: Throwable) {
            SocketResponseType.OTHER
        }
    }

    /**
     * Exceptions not caught in parseType or bodyOf, for example from repository calls, propagate
     * to the caller, and postDataAndSendRequest is then never reached.
     */
    suspend operator fun invoke() {
        val type = parseType()

        // Every message whose type is not a transaction operation type goes to handleSocketError
        // first, independent of the type-specific branch below.
        if (!SocketResponseType.isTransactionOperationType(type)) {
            outerRepository.handleSocketError(text)
        }
        when (type) {
            SocketResponseType.SHUT_DOWN_TYPE -> {
                Timber.a.a("Socket connection will be Shut Down in a few seconds - $text")
                // The shut-down notice runs only when the repository scope is non-null, and since
                // it is launched rather than awaited it may finish after handleUnplannedDisconnect
                // below.
                outerRepository.scope?.launch {
                    notifyShutDown(outerRepository)
                }
                outerRepository.handleUnplannedDisconnect(type.type, requestType)
            }
            SocketResponseType.SERVER_TIME_TYPE -> {
                val model = bodyOf<SocketServerTimeResponse, ServerTimeModel>(text)
                // The server time is converted to Long before being stored; a null body or null
                // time leaves the stored server time unchanged.
                model?.time?.let { serverTime ->
                    val time = serverTime.toLong()
                    Timber.a.a("Socket message received -> Server time: $time")
                    outerRepository.dateTimeHelper.setServerTime(time)
                }
            }
            SocketResponseType.GET_INSTRUMENTS_TYPE -> {
                // Only a non-null list reaches saveInstruments, and its elements were not
                // type-checked by the cast in bodyOf.
                val model = bodyOf<SocketInstrumentsResponse, List<TradingInstrumentModel>>(text)
                model?.let {
                    Timber.a.a("Socket message received -> Trading instruments: $it")
                    outerRepository.tradingInstrumentsRepository.saveInstruments(it)
                }
            }
            SocketResponseType.USER_TYPE -> {
                Timber.a.a("Socket message received -> User data received - $text")
                val model = bodyOf<SocketUserResponse, SocketUserModel>(text)
                model?.let {
                    // Named arguments set only leverage and tradeEnabled, so every other
                    // UpdateAccountModel parameter takes its default.
                    outerRepository.accountRepository.updateAccount(UpdateAccountModel(leverage = it.leverage, tradeEnabled = it.tradeEnabled))
                }
            }
            SocketResponseType.ACCOUNT_TYPE -> {
                Timber.a.a("Socket message received -> Account data received")
                val model = bodyOf<SocketOrderResponse, SocketOrderModel>(text)
                model?.let {
                    val totalProfit = it.getPnL()
                    // These arguments are positional and must follow UpdateAccountModel's
                    // parameter order; the sixth is null and the last is the locally computed
                    // getPnL result.
                    outerRepository.accountRepository.updateAccount(
                        UpdateAccountModel(it.balance, it.equity, it.margin, it.freeMargin, it.marginLevel, null, totalProfit)
                    )

                    // The open-order count changes only when both lists are non-null; e.g. 3
                    // orders and 2 pendings give 5, while a null pendings list leaves ordersCount
                    // and the statistics as they were.
                    it.orders?.let { orders ->
                        it.pendings?.let { pendings ->
                            val openOrdersCount = orders.size + pendings.size
                            outerRepository.socketRequestHelper.ordersCount = openOrdersCount
                            outerRepository.statistics.run {
                                setOrdersSize(openOrdersCount)
                                setAccountUpdateInterval(outerRepository.socketRequestHelper.accountUpdateInterval)
                            }
                        }
                    }
                }
            }
            SocketResponseType.STATUS_TYPE -> {
                Timber.a.a("Socket message received -> $text")
                val model = bodyOf<SocketStatusResponse, SocketStatusModel>(text)
                model?.let {
                    outerRepository.analyticsRepository.logEvent(AnalyticsEvent.SocketStatusReceived(it))
                }
            }
            SocketResponseType.FILTERED_TICK_TYPE -> {
                val model = bodyOf<SocketFilteredTickResponse, SocketFilteredTickModel>(text)
                model?.let {
                    // Filtered and plain ticks share handleTick and differ only in the response
                    // wrapper used to read them.
                    handleTick(it.symbol, it.ask, it.bid, it.time)
                }
            }
            SocketResponseType.TICK_TYPE -> {
                val model = bodyOf<SocketTickResponse, SocketTickModel>(text)
                model?.let {
                    handleTick(it.symbol, it.ask, it.bid, it.time)
                }
            }
            else -> {
                // Open, close and modify order types and OTHER reach only this log call before
                // postDataAndSendRequest.
                Timber.a.a("Socket message received -> $text")
            }
        }

        // Runs for every type, including OTHER, after the branch above has updated state, and
        // receives both the parsed type and the raw text.
        outerRepository.postDataAndSendRequest(type, text)
    }

    private suspend fun handleTick(symbol: String, ask: Double, bid: Double, time: Long) {
        // With no selected account the price update is keyed by an empty account id instead of
        // being skipped.
        val accountId = outerRepository.accountRepository.getSelectedAccount()?.id ?: ""
        outerRepository.tradingInstrumentsRepository.updateInstrumentPrice(accountId, symbol, ask, bid, time)
    }
}
