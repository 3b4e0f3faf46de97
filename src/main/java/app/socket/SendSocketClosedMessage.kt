/*
 * When the socket closes, asks the transactions service to retry timed-out transactions, then
 * publishes a SOCKET_CLOSED update with an empty payload to global observers.
 */
package app.socket

import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel

suspend fun SocketRepository.sendSocketClosedMessage() {
    transactionsService.retryTimedOutTransactions()
    socketGlobalObserver.publish(
        SocketUpdateModel(
            responseType = SocketResponseType.SOCKET_CLOSED,
            ""
        )
    )
}
