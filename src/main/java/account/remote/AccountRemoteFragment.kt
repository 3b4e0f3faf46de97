/*
 * Holds one account's data as an immutable value, with nested types for its leverage options and
 * its group of rate types; nullable fields such as equity or accountGroup may be absent.
 */
package account.remote

import app.trading.input.AccountStatusCode
import app.trading.input.RateType

data class AccountRemoteFragment(
  val id: String,
  val accountNumber: String,
  val accountType: String,
  val archived: Boolean,
  val balance: Double,
  val currency: String,
  val equity: Double?,
  val externalTransferable: Boolean,
  val margin: Double?,
  val freeMargin: Double?,
  val isFavorite: Boolean,
  val leverage: String?,
  val platform: String,
  val registrationTime: Any,
  val server: String,
  val serverType: String,
  val statusOnMt: AccountStatusCode,
  val swapFree: Boolean,
  val tradable: Boolean,
  val transferable: Boolean,
  val isWallet: Boolean,
  val depositable: Boolean,
  val withdrawable: Boolean,
  val unreliableData: Boolean,
  val isWelcome: Boolean,
  val accountGroup: AccountGroup?,
  val __typename: String,
  val availableLeverages: List<AvailableLeverage>,
  val marginLevel: Double?,
  val profitAndLoss: Double?,
  val openedPositionsAmount: Int,
  val accountMtGroupName: String
) {
  /**
   * Only threshold may be null here; id and value must always be set.
   */
  data class AvailableLeverage(
    val id: String,
    val threshold: Int?,
    val value: String
  )

  /**
   * AccountGroupAdapter fills types, turning unknown raw values into RateType.UNKNOWN__.
   */
  data class AccountGroup(
    val types: List<RateType>
  )
}
