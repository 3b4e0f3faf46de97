/*
 * Turns socket messages from the global socket observer into dialog actions. It reports connection
 * open and close, and parses open-position updates and price ticks from the message text with
 * Gson. subscribeOnGlobal runs two collectors inside one coroutineScope that share a single
 * handler: one for account messages and one for all other types. It suspends until both collectors
 * end, and cancelling the caller cancels both.
 */
package com.elredex.presentation.screens.account.openpositiondialog.observer

import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketTickResponse
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.elredex.domain.model.socket.SocketUpdateModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class OpenPositionDialogSocketObserver(private val globalObserver: SocketGlobalObserver) :
    Observer<OpenPositionDialogAction> {

    /**
     * With no replay or buffer, each emit waits for current subscribers, and actions emitted while
     * nobody collects are lost.
     */
    private val _observerFlow = MutableSharedFlow<OpenPositionDialogAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() = coroutineScope {
        // collectLatest cancels a handler still suspended in emit when a newer message arrives, so
        // only the latest message is sure to be forwarded; account messages have their own collector,
        // so a tick no longer cancels one, only a newer account message does.
        val handle: suspend (SocketUpdateModel) -> Unit = {
            when (it.type) {
                SocketResponseType.SOCKET_CONNECTED -> {
                    _observerFlow.emit(
                        OpenPositionDialogAction.SocketReconnected
                    )
                }
                SocketResponseType.SOCKET_CLOSED -> {
                    _observerFlow.emit(OpenPositionDialogAction.SocketClosed)
                }
                SocketResponseType.ACCOUNT_TYPE -> {
                    // Catching JsonSyntaxException keeps one bad payload from ending collection; the message is
                    // dropped, and other exceptions still propagate.
                    val openPosition = try {
                        // A payload that parses but has a null body yields null too, so nothing is
                        // emitted for it.
                        Gson().fromJson(it.text, SocketOrderResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    openPosition?.let { position ->
                        _observerFlow.emit(
                            OpenPositionDialogAction.OnPositionsUpdated(
                                position
                            )
                        )
                    }
                }
                // Parsed the same way as account messages, so a malformed tick or a null body
                // emits nothing and collection goes on.
                SocketResponseType.TICK_TYPE -> {
                    val tick = try {
                        Gson().fromJson(it.text, SocketTickResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    tick?.let { newTick ->
                        _observerFlow.emit(
                            OpenPositionDialogAction.UpdateTickFromSocketObserver(
                                newTick
                            )
                        )
                    }
                }
                else -> {}
            }
        }
        // Launched as a child so it collects alongside the collector below. Its filter is the
        // exact complement of the one below, so each message reaches exactly one collector.
        launch { globalObserver.socketUpdates.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest(handle) }
        // Runs on the scope's own coroutine, so subscribeOnGlobal does not return while this
        // collector is active.
        globalObserver.socketUpdates.filter { it.type != SocketResponseType.ACCOUNT_TYPE }.collectLatest(handle)
    }
}
