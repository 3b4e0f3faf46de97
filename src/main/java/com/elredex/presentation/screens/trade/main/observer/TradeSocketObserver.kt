/*
 * Parses raw socket messages from the global socket observer into trade-screen actions.
 * Filtered-tick and account messages are decoded with Gson, and only their body is forwarded.
 * Server-time messages become Mt5TimeReceived with no payload, and every other type is ignored.
 * Decoded actions go to observerFlow, which has no replay, so actions sent while nothing collects
 * it are lost.
 */
package com.elredex.presentation.screens.trade.main.observer

import com.elredex.domain.model.socket.SocketFilteredTickResponse
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.withContext

class TradeSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<TradeAction> {

    private val _observerFlow = MutableSharedFlow<TradeAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // With collectLatest, a newer socket message cancels handling of the previous one,
        // including a suspended emit, so a slow collector can miss ticks (an account state's emit is
        // finished first, so a tick no longer cancels it).
        globalObserver.flow.collectLatest { updateModel ->
            when (updateModel.type) {
                SocketResponseType.FILTERED_TICK_TYPE -> {
                    // Payloads that fail to parse are skipped
                    val model = try {
                        // A new Gson is built for each message, and the text is read as a
                        // SocketFilteredTickResponse. Only JsonSyntaxException is caught, which
                        // turns into null.
                        Gson().fromJson(
                            updateModel.text,
                            SocketFilteredTickResponse::class.java
                        ).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A skipped payload or a null body produces no action.
                    if (model != null) {
                        _observerFlow.emit(TradeAction.UpdateTickFromSocketObserver(model))
                    }
                }
                SocketResponseType.SERVER_TIME_TYPE -> {
                    // Nothing in the message text is read for this type.
                    _observerFlow.emit(TradeAction.Mt5TimeReceived)
                }
                SocketResponseType.ACCOUNT_TYPE -> {
                    // This is parsed the same way as ticks, but as a SocketOrderResponse, with its
                    // body kept.
                    val model = try {
                        Gson().fromJson(
                            updateModel.text,
                            SocketOrderResponse::class.java
                        ).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (model != null) {
                        // withContext(NonCancellable) lets the emit finish even after
                        // collectLatest has cancelled this block for a newer message. The
                        // cancellation takes effect once withContext returns.
                        withContext(NonCancellable) { _observerFlow.emit(TradeAction.UpdateAccountFromSocketObserver(model)) }
                    }
                }
                else -> return@collectLatest
            }
        }
    }

}
