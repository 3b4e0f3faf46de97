/*
 * Holds password recovery arguments. Its Optional fields have no defaults, so callers must pass
 * each one, even as Optional.Absent.
 */
package app.trading.input

import com.apollographql.apollo3.api.*

import com.apollographql.apollo3.api.Optional

data class PasswordRecovery(
  val accountId: Optional<String?>,
  val currentBackofficePassword: Optional<String?>,
  val passwordKind: PasswordKind,
  val password: String,
  val pincode: Optional<String?>,
)
