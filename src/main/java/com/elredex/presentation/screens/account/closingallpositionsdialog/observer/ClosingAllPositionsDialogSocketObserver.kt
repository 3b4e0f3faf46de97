/*
 * Turns account-type socket updates from the global observer into dialog actions.
 * subscribeOnGlobal collects the shared updates stream and keeps only ACCOUNT_TYPE messages. It
 * parses each message's text as an order response and emits the response body as an
 * UpdateOrdersFromSocketObserver action on observerFlow, which consumers collect.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import globalobserver.SocketGlobalObserver

class ClosingAllPositionsDialogSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<ClosingAllPositionsDialogAction> {

    /**
     * No replay or extra buffer is set, so an action emitted while nothing collects observerFlow
     * is lost, and emit suspends until every active collector has taken it.
     */
    private val _observerFlow = MutableSharedFlow<ClosingAllPositionsDialogAction>()
    override val observerFlow: SharedFlow<ClosingAllPositionsDialogAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // collectLatest cancels an emit still suspended for the previous update when a newer
        // account update arrives, so a slow collector only sees the latest order state (ticks no
        // longer cancel it).
        globalObserver.updates.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest { model: SocketUpdateModel ->
            when (model.type) {
                // The filter above admits only this type, so every message that reaches the when
                // lands in this branch.
                SocketResponseType.ACCOUNT_TYPE -> {
                    val text: String? = model.text
                    // Malformed JSON throws JsonSyntaxException, which is swallowed, so a bad
                    // message drops only that update and collection keeps running.
                    try {
                        val gson = Gson()
                        val responseType = gson.fromJson(text, SocketOrderResponse::class.java)
                        // A response without a body emits nothing.
                        responseType.body?.let { socketOrderModel: SocketOrderModel ->
                            _observerFlow.emit(
                                ClosingAllPositionsDialogAction.UpdateOrdersFromSocketObserver(socketOrderModel)
                            )
                        }
                    } catch (ignored: JsonSyntaxException) {
                    }
                }
                else -> {}
            }
        }
    }
}
