/*
 * Declares the socket repository contract: connecting, disconnecting and reconnecting, sending and
 * handling raw string messages, reporting errors, and setting or subscribing instruments.
 */
package app.socket

import com.elredex.domain.model.socket.InitialSocketRequestType

interface SocketRepositoryApi {

    fun setInstruments(instruments: MutableList<String>)

    fun sendMessage(message: String)

    fun handleMessage(message: String)

    fun reconnect()

    fun stopSending()

    fun notifyError(message: String)

    fun connect(requestType: InitialSocketRequestType)

    fun disconnect()

    fun sendStartRequests(requestType: InitialSocketRequestType)

    /**
     * This is the only suspending member, so it must be called from a coroutine.
     */
    suspend fun subscribeInstruments(accountRestrictedInstruments: MutableList<String>)
}
