/*
 * Turns raw socket messages into dialog actions. For each message it first reports any error text.
 * It then parses the message text by type: ACCOUNT_TYPE into a SocketOrderResponse body and
 * USER_TYPE into a SocketUserResponse body. The matching update action is emitted only when
 * parsing gives a non-null body.
 */
package com.elredex.presentation.screens.account.accountinfodialog.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUserResponse
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import globalobserver.SocketGlobalObserver

class AccountInfoSocketObserver(private val globalObserver: SocketGlobalObserver) :
    Observer<AccountInfoDialogAction> {
    /**
     * No replay and no buffer, so with no subscriber the emitted actions are lost.
     */
    private val _observerFlow = MutableSharedFlow<AccountInfoDialogAction>()
    override val observerFlow: SharedFlow<AccountInfoDialogAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // Plain collect handles each message in order, so a newer one (a tick) no longer cancels an
        // emit still suspended for the older message.
        globalObserver.observerFlow.collect {
            // The error check does not depend on the type. One message can therefore produce both
            // an error action and an update action, with the error emitted first.
            it.error?.let { errorMessage ->
                _observerFlow.emit(
                    AccountInfoDialogAction.ReceiveErrorFromSocketObserver(
                        errorMessage
                    )
                )
            }
            // For any other type, only the error action above can be emitted.
            when (it.type) {
                SocketResponseType.ACCOUNT_TYPE -> {
                    // Malformed payloads are skipped
                    val order = try {
                        // A new Gson instance is built for each message. Only JsonSyntaxException
                        // is turned into null here.
                        Gson().fromJson(it.text, SocketOrderResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A payload that parses but has no body yields null, and no action is emitted.
                    order?.let { order ->
                        _observerFlow.emit(
                            AccountInfoDialogAction.UpdateOrdersFromSocketObserver(
                                order
                            )
                        )
                    }
                }
                SocketResponseType.USER_TYPE -> {
                    val user = try {
                        // Same handling as the account branch, applied to user payloads and
                        // SocketUserResponse.
                        Gson().fromJson(it.text, SocketUserResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // Nothing is emitted when the user body is missing or the JSON is malformed.
                    user?.let { user ->
                        _observerFlow.emit(
                            AccountInfoDialogAction.UpdateUserFromSocketObserver(
                                user
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }

}
