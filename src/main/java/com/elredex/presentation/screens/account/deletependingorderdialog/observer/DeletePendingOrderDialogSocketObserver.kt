/*
 * Turns account socket messages from SocketGlobalObserver into OnPositionsUpdated actions for this
 * dialog. While subscribeOnGlobal collects, each ACCOUNT_TYPE message has its text parsed by Gson
 * into SocketOrderResponse, and the body, if not null, is emitted on observerFlow. Nothing is kept
 * between messages.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.observer

import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import globalobserver.SocketGlobalObserver

class DeletePendingOrderDialogSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<DeletePendingOrderDialogAction> {
    /**
     * No replay or buffer: emit waits for the current collectors, and actions emitted while none
     * are collecting are lost.
     */
    private val _observerFlow = MutableSharedFlow<DeletePendingOrderDialogAction>()
    override val observerFlow: SharedFlow<DeletePendingOrderDialogAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // Through collectLatest, a newer message cancels the parse and emit of the previous one if
        // that work has not finished.
        globalObserver.socketFlow.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest { observerModel ->
            when(observerModel.type) {
                SocketResponseType.ACCOUNT_TYPE -> {
                    // Messages that cannot be parsed are skipped
                    val ordersModel = try {
                        // A new Gson is built for each message; only JsonSyntaxException is
                        // caught, so any other exception propagates out of subscribeOnGlobal.
                        Gson().fromJson(observerModel.text, SocketOrderResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A message that parses but has no body is also skipped.
                    if (ordersModel != null) {
                        _observerFlow.emit(DeletePendingOrderDialogAction.OnPositionsUpdated(ordersModel))
                    }
                }
                else -> {}
            }
        }
    }
}
