package exception

/** The server no longer accepts the user's session (sign-in by PIN or biometric refused as unauthorized). */
class UnauthorizedException(message: String? = null) : Exception(message)
