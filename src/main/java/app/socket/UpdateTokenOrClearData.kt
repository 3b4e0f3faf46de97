/*
 * Chooses how to react to a web socket failure from the exception type and the response's u code.
 * Host lookup and peer verification errors disconnect, and a socket error while offline is
 * ignored. A 401 alternates between refreshing accounts to rebuild the socket and giving up, with
 * isConnecting as the toggle. Anything else is reported as an unplanned disconnect.
 */
package app.socket

import app.domain.grace.AppUtils
import com.elredex.domain.model.socket.InitialSocketRequestType
import dj.b0_2
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.cancellation.CancellationException

suspend fun updateTokenOrClearData(
    error: Throwable,
    repository2: SocketRepository,
    response: b0_2?,
    requestType: InitialSocketRequestType
) {
    when {
        error is UnknownHostException -> {
            repository2.disconnect()
        }
        // If the network is connected, a SocketException skips this branch and is matched against
        // the later cases.
        error is SocketException && !AppUtils.isNetworkConnected(repository2.context) -> {
            return
        }
        error is SSLPeerUnverifiedException -> {
            repository2.disconnect()
            return
        }
        response?.u == 401 -> {
            // The first 401 sets the flag and retries, and the next 401 clears it and disconnects,
            // so consecutive 401s retry only once.
            if (repository2.isConnecting) {
                repository2.isConnecting = false
                repository2.disconnect()
            } else {
                repository2.isConnecting = true
                runCatching {
                    repository2.accountRepository.refreshAccounts()
                    repository2.createWebSocket()
                }.onFailure {
                    // Cancellation is rethrown so that a cancelled coroutine is not reported as an
                    // unplanned disconnect.
                    if (it is CancellationException) throw it
                    repository2.handleUnplannedDisconnect(it.message ?: "", requestType)
                }
            }
        }
        else -> {
            repository2.handleUnplannedDisconnect(error.message ?: "", requestType)
        }
    }
}
