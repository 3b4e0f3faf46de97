/*
 * Runs once a socket connection is up: it announces SOCKET_CONNECTED to observers, applies the
 * initial request for the given type, stores the account's instrument system names in the broker
 * pilot repository, and after a pause sends a GetUser request.
 */
package app.socket

import app.socket2.SocketMessages
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.InitialSocketRequestType
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun SocketRepository.sendStartRequests(requestType: InitialSocketRequestType) {
    socketGlobalObserver.publish(
        SocketUpdateModel(
            responseType = SocketResponseType.SOCKET_CONNECTED,
            ""
        )
    )
    applyInitialRequest(requestType)
    // Failures while loading instruments are ignored so the user request still goes out
    runCatching {
        tradingInstrumentsRepository.getAccountInstruments().let {
            if (it is Result.Success) {
                brokerPilotRepository.saveInstruments(
                    it.value.map {
                        // An instrument without a system name becomes an empty string, and the set
                        // removes duplicates, so at most one empty entry is saved.
                        it.systemName ?: ""
                    }.toSet()
                )
            }
        }
    }
    // This is a fixed 5000 ms suspension of the calling coroutine before GetUser is built and
    // sent.
    delay(TimeUnit.SECONDS.toMillis(5))
    SocketMessages.buildRequest(
        "GetUser", socketRequestHelper.giveTimeForUpdate(), null
    ).run {
        sendMessage(this)
    }
}
