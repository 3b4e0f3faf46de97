/*
 * Converts raw socket updates from the shared socket observer into position opening dialog
 * actions. subscribeOnGlobal collects the global flow and maps a closed socket to SocketClosed. It
 * parses tick messages from JSON into a tick model and emits them as UpdateTickFromSocketObserver.
 * Every other update type is dropped.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketResponseContract
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.socket.SocketTickResponse
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import extensions.collectValues
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import globalobserver.SocketGlobalObserver

class PositionOpeningDialogSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<PositionOpeningDialogAction> {

    /**
     * The flow has no replay and no extra buffer, so actions emitted while nothing collects
     * observerFlow are lost, and emit waits for active collectors.
     */
    private val _observerFlow = MutableSharedFlow<PositionOpeningDialogAction>()
    override val observerFlow: SharedFlow<PositionOpeningDialogAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.observerFlow.collectValues { socketUpdate: SocketUpdateModel ->
            when (socketUpdate.type) {
                SocketResponseType.SOCKET_CLOSED -> _observerFlow.emit(PositionOpeningDialogAction.SocketClosed)
                SocketResponseType.TICK_TYPE -> {
                    // Malformed tick payloads are ignored
                    val tick: SocketTickModel? = try { (Gson().fromJson(
                        socketUpdate.text,
                        SocketTickResponse::class.java
                    ) as SocketResponseContract<*>).body as SocketTickModel? } catch (e: JsonSyntaxException) { null }
                    tick?.let { _observerFlow.emit(PositionOpeningDialogAction.UpdateTickFromSocketObserver(tick)) }
                }
                else -> {}
            }
        }
    }
}
