package socket

import app.socket.SocketRepositoryApi
import kotlinx.coroutines.Job

/** Closes the trading websocket (MainActivity, when the app leaves the foreground). */
class StopSocketConnectionUseCase(val repository: SocketRepositoryApi, private val job: Job = Job()) {
    suspend fun execute() = repository.disconnect()
}
