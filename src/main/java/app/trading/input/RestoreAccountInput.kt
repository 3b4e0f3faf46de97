package app.trading.input

import api.Optional

/**
 * Unlike most inputs here, clientMutationId has no Absent default and must be passed.
 */
data class RestoreAccountInput(
  val clientMutationId: Optional<String?>,
  val accountId: String,
)
