package socket

import app.socket.SocketRepositoryApi

/** Closes the trading websocket (MainActivity, when the app leaves the foreground). */
class StopSocketConnectionUseCase(val repository: SocketRepositoryApi) {
    suspend fun execute() = repository.disconnect()
}
