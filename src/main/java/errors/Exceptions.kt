package errors

// Failures the repositories and use cases report (inside Result.Failure or thrown).

/** The downloaded mobile config lacks what the action needs (shown as mobile.error.config_not_found). */
class ConfigNotFoundException(message: String? = null) : Exception(message)

/** A repository could not load or refresh its data. */
class RepositoryException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** The server could not be reached. */
class NetworkException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** No trading token is held for the active account. */
class TradeTokenException(message: String? = null) : Exception(message)
