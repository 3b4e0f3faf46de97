package request

import app.socket2.SocketMessages
import com.elredex.domain.model.socket.SocketRequestBody
import remoteconfig.RemoteConfig

/**
 * The trading socket's request state: the ids, the symbols subscribed to, the account-state
 * interval, and the requests it builds (written from SocketRepository's calls).
 */
class SocketRequestHelper(private val socketMessages: SocketMessages) {
    var requestId = 0L
    var symbols = ""
    var filteredSymbols: List<String> = emptyList()
    var brokerPilotCount = 0
    var ordersCount = 0
    var accountUpdateInterval: Long = RemoteConfig.getLong("accountUpdateInterval")

    /** Sent right after the account subscriptions: the server time, then the server status. */
    val initialRequest: String get() = socketMessages.serverTimeRequest
    val followUpRequest: String get() = socketMessages.statusRequest

    fun createRequest(type: String, id: Long, body: SocketRequestBody?): String =
        SocketMessages.buildRequest(type, id, body)
}
