package exception

/** No account can be selected (AccountRepository's cached result and account load fail with it). */
class AccountException(message: String? = null) : Exception(message)
