package app.graphql

import app.graphql.adapters.TradingCreateTokenResponseAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import e4.v_2
import i4.e_2

/**
 * By default accountId is absent. $accountId is declared as a nullable ID, so sending no variables
 * is allowed.
 */
data class TradingCreateTokenMutation(
  val accountId: v_2<String?> = v_2.a_2,
) : r_2<TradingCreateTokenMutation.Data> {
  override fun a(): t_2<Data> = c_2.d(TradingCreateTokenResponseAdapter)

  override fun b(writer: e_2, customScalarAdapters: h_2) {
    // Only a present account id is written to the variables
    if (accountId is v_2.b_2) {
      // The key is written only inside this branch, so it never appears without its value.
      writer.I0("accountId")
      c_2.e(c_2.i).b(writer, customScalarAdapters, accountId)
    }
  }

  override fun c(): String = "e1adb57075ce9240bcaeba5477c1ac2eed9ec1d03c2c3205068d6e3fc7f5bd30"

  override fun d(): String =
    "mutation tradingCreateToken(\$accountId: ID) { tradingCreateToken(input: { accountId: \$accountId } ) { tradingToken issuedAt expiredAt tradingServerCode tradingConfigName tradingHost accountNumber serverKey autodetected } }"

  override fun name(): String = "tradingCreateToken"

  data class Data(
    val tradingCreateToken: TradingCreateToken?,
  ) : u_2.a_2

  /**
   * issuedAt and expiredAt are kept untyped as Any.
   */
  data class TradingCreateToken(
    val tradingToken: String,
    val issuedAt: Any,
    val expiredAt: Any,
    val tradingServerCode: String,
    val tradingConfigName: String,
    val tradingHost: String,
    val accountNumber: String,
    val serverKey: String,
    val autodetected: Boolean,
  )
}
