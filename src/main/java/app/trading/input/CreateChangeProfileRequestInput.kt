/*
 * Holds a profile-change request: kind picks the field, document is a required upload, and each
 * Optional field left Absent is omitted rather than sent as null.
 */
package app.trading.input

import com.apollographql.apollo3.api.*

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload

data class CreateChangeProfileRequestInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val kind: ProfileFieldKind,
  val email: Optional<String?> = Optional.Absent,
  val comment: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val address: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val document: Upload,
)
