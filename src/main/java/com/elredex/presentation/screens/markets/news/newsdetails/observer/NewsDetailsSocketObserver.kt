/*
 * Parses raw socket messages from the global socket observer into news-details actions. Connection
 * events map straight to SocketReconnected or SocketClosed, while account, tick and user messages
 * are read from JSON into their response types and sent as actions carrying the body. Three
 * collectors inside one coroutineScope split the stream by type, so each message type goes to
 * exactly one of them. subscribeOnGlobal stays suspended until all three collectors end.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.observer

import com.elredex.domain.model.socket.SocketOrderResponse
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketTickResponse
import com.elredex.domain.model.socket.SocketUserResponse
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import globalobserver.SocketGlobalObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.elredex.domain.model.socket.SocketUpdateModel

class NewsDetailsSocketObserver(
    private val globalObserver: SocketGlobalObserver
) : Observer<NewsDetailsAction> {

    private val _observerFlow = MutableSharedFlow<NewsDetailsAction>()
    override val observerFlow = _observerFlow.asSharedFlow()

    /**
     * collectLatest cancels an emit that is still suspended when a newer socket message arrives;
     * account messages have their own collector, so a tick no longer cancels one, only a newer
     * account message does. Connection events have a plain collector, so none is cancelled.
     * Connection events and the three payload types become actions. Every other message type is
     * ignored.
     */
    override suspend fun subscribeOnGlobal() = coroutineScope {
        // Shared by all three collectors. A new Gson instance is created for each parsed message,
        // and a JsonSyntaxException becomes null, so a malformed message emits nothing instead of
        // ending the collector.
        val handle: suspend (SocketUpdateModel) -> Unit = { updateModel ->
            when (updateModel.type) {
                SocketResponseType.SOCKET_CONNECTED -> _observerFlow.emit(NewsDetailsAction.SocketReconnected)
                SocketResponseType.SOCKET_CLOSED -> _observerFlow.emit(NewsDetailsAction.SocketClosed)
                // A parsed message whose body is null is skipped by ?.also, the same way as one
                // that failed to parse.
                SocketResponseType.ACCOUNT_TYPE -> {
                    try {
                        Gson().fromJson(
                            updateModel.text,
                            SocketOrderResponse::class.java
                        ).body
                    } catch (ex: JsonSyntaxException) {
                        null
                    }?.also { accounts ->
                        _observerFlow.emit(NewsDetailsAction.UpdateAccountFromSocketObserver(accounts))
                    }
                }
                SocketResponseType.TICK_TYPE -> {
                    try {
                        Gson().fromJson(
                            updateModel.text,
                            SocketTickResponse::class.java
                        ).body
                    } catch (ex: JsonSyntaxException) {
                        null
                    }?.also { tick ->
                        _observerFlow.emit(NewsDetailsAction.UpdateTickFromSocketObserver(tick))
                    }
                }
                SocketResponseType.USER_TYPE -> {
                    try {
                        Gson().fromJson(
                            updateModel.text,
                            SocketUserResponse::class.java
                        ).body
                    } catch (ex: JsonSyntaxException) {
                        null
                    }?.also { user ->
                        _observerFlow.emit(NewsDetailsAction.UpdateUserFromSocketObserver(user))
                    }
                }
                else -> {
                }
            }
        }
        // Runs as a child coroutine of the scope, so cancelling subscribeOnGlobal cancels it too.
        launch { globalObserver.flow.filter { it.type == SocketResponseType.ACCOUNT_TYPE }.collectLatest(handle) }
        // Uses plain collect, so a connected or closed event waits for the previous emit to finish
        // rather than replacing it. For example, CLOSED followed quickly by CONNECTED yields both
        // SocketClosed and SocketReconnected.
        launch {
            globalObserver.flow.filter {
                it.type == SocketResponseType.SOCKET_CONNECTED || it.type == SocketResponseType.SOCKET_CLOSED
            }.collect { handle(it) }
        }
        // Runs in the scope's own coroutine, which keeps subscribeOnGlobal suspended. Tick and
        // user messages share this collectLatest, so a user message can cancel a still-pending
        // tick emit and the reverse. Types not matched in the when fall into its empty else.
        globalObserver.flow.filter {
            it.type != SocketResponseType.ACCOUNT_TYPE &&
                it.type != SocketResponseType.SOCKET_CONNECTED &&
                it.type != SocketResponseType.SOCKET_CLOSED
        }.collectLatest(handle)
    }
}
