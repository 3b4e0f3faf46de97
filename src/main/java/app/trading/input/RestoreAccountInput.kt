/*
 * Restore request naming the account by its required accountId; clientMutationId must still be
 * passed.
 */
package app.trading.input

import com.apollographql.apollo3.api.*

import com.apollographql.apollo3.api.Optional

data class RestoreAccountInput(
  val clientMutationId: Optional<String?>,
  val accountId: String,
)
