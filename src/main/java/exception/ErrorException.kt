package exception

/** The exception the interceptors report to Sentry, written from its callers (a message only). */
class ErrorException(message: String) : Exception(message)
