package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import globalobserver.SocketGlobalObserver

class CloseSymbolPositionsDialogSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<CloseSymbolPositionsDialogAction> {

    private val _observerFlow = MutableSharedFlow<CloseSymbolPositionsDialogAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // collectLatest cancels the handler for the previous account message when a new one
        // arrives, so a parse or emit still suspended for an older one is dropped (other messages,
        // such as ticks, no longer cancel it).
        globalObserver.flow.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest {
            if (it.type == SocketResponseType.ACCOUNT_TYPE) {
                // Messages that fail to parse are skipped
                val data: SocketOrderModel? = try {
                    // Only JsonSyntaxException is caught; other exceptions propagate and end the
                    // collection. A parsed response with a null body emits nothing.
                    Gson().fromJson(it.text, SocketOrderResponse::class.java).body
                } catch (e: JsonSyntaxException) {
                    null
                }
                data?.let {
                    // With no replay or buffer, this emit waits until every current subscriber
                    // takes the action, and is lost if none is subscribed.
                    _observerFlow.emit(CloseSymbolPositionsDialogAction.OnPositionsUpdated(data))
                }
            }
        }
    }
}
