package app.socket

/**
 * Collects outgoing socket requests and forwards them to the web socket.
 */
suspend fun SocketRepository.startSendingRequest() {
    // Suspends for as long as requestFlow keeps emitting.
    requestFlow.collect(RequestEmitter(this))
}
