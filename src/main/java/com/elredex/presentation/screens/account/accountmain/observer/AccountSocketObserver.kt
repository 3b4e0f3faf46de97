/*
 * Turns each socket message into account actions. A message can give an error action and an info
 * action, then parsed orders or user data chosen by its type. Message text is parsed with Gson,
 * and text that fails to parse is skipped. Every action for one message is emitted in that order
 * before the next message is collected.
 */
package com.elredex.presentation.screens.account.accountmain.observer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUserResponse
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

class AccountSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<AccountAction> {

    private val _observerFlow = MutableSharedFlow<AccountAction>()
    override val observerFlow: SharedFlow<AccountAction> = _observerFlow.asSharedFlow()

    override suspend fun subscribeOnGlobal() {
        // Plain collect hands on every message in order: a newer one (a tick, a user) no longer cancels an
        // account state whose emit is still suspended.
        globalObserver.flow.collect { model ->
            model.error?.let {
                // Error and info are checked separately, so one message can produce both actions
                // and then a parsed one.
                _observerFlow.emit(
                    AccountAction.ReceiveErrorFromSocketObserver(it)
                )
            }
            model.info?.let {
                _observerFlow.emit(
                    AccountAction.ReceiveInfoFromSocketObserver(it)
                )
            }

            // Any other message type gives only the error and info actions above.
            when (model.type) {
                SocketResponseType.ACCOUNT_TYPE -> {
                    // A new Gson instance parses each message. Only JsonSyntaxException is turned
                    // into null, so a malformed text sends no order action, and any other
                    // exception leaves the collect.
                    val order = try {
                        Gson().fromJson(model.text, SocketOrderResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A response that parses but has a null body also sends nothing.
                    order?.let {
                        _observerFlow.emit(
                            AccountAction.UpdateOrdersFromSocketObserver(it)
                        )
                    }
                }
                // This takes the same parsing path as orders, but reads the text as a user
                // response.
                SocketResponseType.USER_TYPE -> {
                    val user = try {
                        Gson().fromJson(model.text, SocketUserResponse::class.java).body
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    user?.let {
                        _observerFlow.emit(
                            AccountAction.UpdateUserFromSocketObserver(it)
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
