/*
 * Parses account messages from the shared socket stream into position updates for the
 * close-position dialog. subscribeOnGlobal keeps only ACCOUNT_TYPE messages, decodes each message
 * text with Gson as a SocketOrderResponse, takes its body as a SocketOrderModel and emits it as
 * OnPositionsUpdated on observerFlow. This observer keeps no state between messages, and
 * unsubscribeOnGlobal only defers to the Observer default.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseContract
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class CloseOpenPositionDialogSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<CloseOpenPositionDialogAction> {

    /**
     * With no replay or buffer, each emit waits for all active collectors, and actions emitted
     * while nothing collects are lost.
     */
    private val _observerFlow = MutableSharedFlow<CloseOpenPositionDialogAction>()
    override val observerFlow: SharedFlow<CloseOpenPositionDialogAction> =
        _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // A newer account message cancels an emit that is still suspended for the previous one
        // (other messages, such as ticks, no longer cancel it).
        globalObserver.socketFlow.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest { updateModel: SocketUpdateModel ->
            when (updateModel.type) {
                // Because of the filter above, every collected message reaches this branch.
                SocketResponseType.ACCOUNT_TYPE -> {
                    // Payloads that fail to parse are skipped
                    val socketOrderModel = try {
                        (Gson().fromJson(
                            updateModel.text,
                            SocketOrderResponse::class.java
                        ) as SocketResponseContract<*>).body
                    } catch (e: JsonSyntaxException) {
                        // Only JsonSyntaxException is caught; a ClassCastException from either
                        // cast, or any other exception from Gson, propagates out of collectLatest
                        // and ends the subscription.
                        null
                    } as SocketOrderModel?
                    socketOrderModel?.also { socketDataModel ->
                        _observerFlow.emit(
                            CloseOpenPositionDialogAction.OnPositionsUpdated(
                                socketOrderModel = socketDataModel
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Nothing is reset here because, unlike the instruments observer, this class holds no
     * per-subscription flag.
     */
    override fun unsubscribeOnGlobal() {
        super.unsubscribeOnGlobal()
    }
}
