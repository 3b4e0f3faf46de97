package exceptions

/** An unplanned close of the trading socket, reported to Sentry with the server's reason. */
class SocketClosedException(reason: String) : Exception(reason)
