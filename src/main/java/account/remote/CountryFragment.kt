/*
 * Holds one country's required code and name and its optional display, phone and licence details.
 */
package account.remote

data class CountryFragment(
  val code: String,
  val flagUrl: String?,
  val mask: String?,
  val name: String,
  val phonePrefix: String?,
  val availableLicenses: List<String>?,
  val residenceRegistrationText: String?
)
