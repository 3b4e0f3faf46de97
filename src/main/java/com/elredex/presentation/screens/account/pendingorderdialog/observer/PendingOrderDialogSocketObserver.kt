/*
 * Maps raw messages from the global socket observer into dialog actions. A closed socket becomes
 * SocketClosed. An ACCOUNT_TYPE message is parsed with Gson as a SocketOrderResponse, and its body
 * is emitted as OnPositionsUpdated. Every other message type is ignored.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import extensions.collectFlow
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PendingOrderDialogSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<PendingOrderDialogAction> {

    /**
     * Uses default settings with no replay, so an action emitted while nothing collects
     * observerFlow is lost.
     */
    private val _observerFlow = MutableSharedFlow<PendingOrderDialogAction>()
    override val observerFlow: SharedFlow<PendingOrderDialogAction> =
        _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        globalObserver.updates.collectFlow {
            when (it.type) {
                SocketResponseType.SOCKET_CLOSED -> _observerFlow.emit(PendingOrderDialogAction.SocketClosed)

                SocketResponseType.ACCOUNT_TYPE -> {
                    // Malformed JSON throws JsonSyntaxException, which is caught and turned into
                    // null so that collection continues. A body that parses to null is likewise
                    // not emitted.
                    val socketPendingTransaction = try {
                        // A new Gson instance is created for every ACCOUNT_TYPE message.
                        Gson().fromJson(it.text, SocketOrderResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    socketPendingTransaction?.let { socketTransaction ->
                        _observerFlow.emit(
                            PendingOrderDialogAction.OnPositionsUpdated(socketTransaction)
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
