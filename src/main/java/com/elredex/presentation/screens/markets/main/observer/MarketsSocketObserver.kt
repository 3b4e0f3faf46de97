/*
 * Turns account messages from the global socket stream into markets screen actions.
 * subscribeOnGlobal keeps only ACCOUNT_TYPE messages, parses each message's text with Gson into a
 * SocketOrderResponse and emits its body as UpdateAccountFromSocketObserver, which collectors read
 * through observerFlow.
 */
package com.elredex.presentation.screens.markets.main.observer

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class MarketsSocketObserver(private val globalObserver: SocketGlobalObserver) : Observer<MarketsAction> {

    private val _observerFlow = MutableSharedFlow<MarketsAction>()

    override val observerFlow: SharedFlow<MarketsAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // A newer account message cancels handling of the previous one, including its suspended
        // emit, so only the latest account update may arrive (other messages, such as ticks, no longer cancel it).
        globalObserver.socketFlow.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest { socketUpdateModel: SocketUpdateModel ->
            when (socketUpdateModel.type) {
                // Only this branch can run, since the filter above admits no other message type.
                SocketResponseType.ACCOUNT_TYPE -> {
                    // Stays null when parsing fails or the response has no body, and then nothing
                    // is emitted.
                    var model: SocketOrderModel? = null
                    try {
                        // Malformed JSON throws JsonParseException, which is caught below, so the
                        // message is skipped without emitting anything.
                        val order = Gson().fromJson(socketUpdateModel.text, SocketOrderResponse::class.java)
                        model = order.body
                    } catch (ignore: JsonParseException) {
                    }
                    model?.let {
                        // Suspends until current collectors take the action; with no collector,
                        // the action is dropped, as the flow has no replay or buffer.
                        _observerFlow.emit(MarketsAction.UpdateAccountFromSocketObserver(it))
                    }
                }
                else -> {}
            }
        }
    }
}
