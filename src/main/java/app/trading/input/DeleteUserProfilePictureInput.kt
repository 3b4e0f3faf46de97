/*
 * Input holding only an optional clientMutationId, which Absent omits entirely.
 */
package app.trading.input

import com.apollographql.apollo3.api.*

import com.apollographql.apollo3.api.Optional

data class DeleteUserProfilePictureInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
)
