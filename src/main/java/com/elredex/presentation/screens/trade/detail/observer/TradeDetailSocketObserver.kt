/*
 * Turns raw socket messages from the global socket observer into trade detail actions.
 * subscribeOnGlobal runs two collectors on the same updates flow inside one coroutineScope, and
 * both use the shared handle lambda. One collector takes account messages only and the other takes
 * every other type. Connected, closed and server-time messages become actions without payload.
 * Account, user and tick messages have their JSON text parsed with Gson and are forwarded only
 * when parsing succeeds with a non-null body, and every other type is ignored.
 */
package com.elredex.presentation.screens.trade.detail.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketTickResponse
import com.elredex.domain.model.socket.SocketUserResponse
import com.elredex.presentation.base.mvi.Observer
import globalobserver.SocketGlobalObserver
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.elredex.domain.model.socket.SocketUpdateModel

class TradeDetailSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<TradeDetailAction> {

    /**
     * Unbuffered and without replay, so emit waits on slow collectors; that wait is what
     * collectLatest can cancel.
     */
    private val _observerFlow = MutableSharedFlow<TradeDetailAction>()
    override val observerFlow: SharedFlow<TradeDetailAction> = _observerFlow.asSharedFlow()

    /**
     * coroutineScope ties the launched account collector to this call, so the call suspends while
     * either collector runs, and cancelling the caller cancels both.
     */
    override suspend fun subscribeOnGlobal() = coroutineScope {
        // collectLatest cancels an emit still waiting on collectors when a newer socket message
        // arrives, so only the latest one is delivered; account states have their own collector, so a
        // tick no longer cancels one, only a newer account state does.
        val handle: suspend (SocketUpdateModel) -> Unit = { model ->
            when (model.type) {
                SocketResponseType.SOCKET_CONNECTED -> {
                    _observerFlow.emit(
                        TradeDetailAction.SocketReconnected
                    )
                }
                SocketResponseType.SERVER_TIME_TYPE -> {
                    _observerFlow.emit(
                        TradeDetailAction.Mt5TimeReceived
                    )
                }
                SocketResponseType.SOCKET_CLOSED -> {
                    _observerFlow.emit(
                        TradeDetailAction.SocketClosed
                    )
                }
                SocketResponseType.ACCOUNT_TYPE -> {
                    // A new Gson instance is built for every account message; a
                    // JsonSyntaxException yields null instead of ending the collection.
                    val accountModel = try {
                        Gson().fromJson(model.text, SocketOrderResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A null body is dropped silently as well, for example text "{}" parses but
                    // leaves body unset, so no action is emitted.
                    if (accountModel != null) {
                        _observerFlow.emit(
                            TradeDetailAction.UpdateAccountFromSocketObserver(accountModel)
                        )
                    }
                }
                // Same parse-then-forward pattern as account messages, but on the shared
                // collector, so a newer tick or status message can cancel a pending user emit.
                SocketResponseType.USER_TYPE -> {
                    val userModel = try {
                        Gson().fromJson(model.text, SocketUserResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (userModel != null) {
                        _observerFlow.emit(
                            TradeDetailAction.UpdateUserFromSocketObserver(userModel)
                        )
                    }
                }
                // Ticks are the most frequent input here, so under collectLatest each tick
                // replaces a still-pending tick emit instead of queueing behind it.
                SocketResponseType.TICK_TYPE -> {
                    val tickModel = try {
                        Gson().fromJson(model.text, SocketTickResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (tickModel != null) {
                        _observerFlow.emit(
                            TradeDetailAction.UpdateTickFromSocketObserver(tickModel)
                        )
                    }
                }
                else -> {}
            }
        }
        // Runs as a child of the coroutineScope, so account messages are handled concurrently with
        // the collector below.
        launch { globalObserver.updates.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest(handle) }
        // Collects in the calling coroutine. A closed or user message still waiting to emit is
        // cancelled by any newer non-account message, including a tick.
        globalObserver.updates.filter { it.type != SocketResponseType.ACCOUNT_TYPE }.collectLatest(handle)
    }
}
