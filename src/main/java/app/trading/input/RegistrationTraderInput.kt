/*
 * Holds trader registration arguments: agreement, country, email and password are required, while
 * every other field is Optional.
 */
package app.trading.input

import com.apollographql.apollo3.api.*

import com.apollographql.apollo3.api.Optional

/**
 * Only clientMutationId and appsflyerId default to Absent, so the other Optional fields must be
 * passed explicitly, even as Optional.Absent.
 */
data class RegistrationTraderInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val sessionType: Optional<PlatformType?>,
  val agreement: Boolean,
  /**
   * Trader's country
   */
  val country: String,
  /**
   * Trader's e-mail
   */
  val email: String,
  val password: String,
  val networkParams: Optional<NetworkParams?>,
  val licenseParams: Optional<LicenseParams?>,
  val clientIdentifier: Optional<String?>,
  val referrerPartnerCode: Optional<String?>,
  val marketReferrerPartnerCode: Optional<String?>,
  val appsflyerId: Optional<String?> = Optional.Absent,
)
