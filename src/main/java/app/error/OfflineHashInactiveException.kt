package app.error

/** The server no longer accepts the stored offline hash (PIN login and PIN check report it). */
class OfflineHashInactiveException : Exception("offline hash inactive")
