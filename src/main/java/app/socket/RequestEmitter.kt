/*
 * Acts as a flow collector that logs each request string and sends it over the repository's
 * current web socket, dropping it when none exists.
 */
package app.socket

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RequestEmitter(
    private val repository: SocketRepository
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        repository.getWebSocket()?.let {
            Timber.d("Socket request -> $value")
            it.send(value)
        }
    }

}
