/*
 * Apollo mutation that asks the server for a trading token, optionally for a given account.
 * serializeVariables writes accountId only when it is present. TradingCreateTokenResponseAdapter
 * decodes the reply into Data, whose tradingCreateToken carries the token, its issue and expiry
 * times, and the server, host and account details.
 */
package app.graphql

import app.graphql.adapters.TradingCreateTokenResponseAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

data class TradingCreateTokenMutation(
  val accountId: Optional<String?> = Optional.Absent,
) : Mutation<TradingCreateTokenMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = TradingCreateTokenResponseAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only a present account id is written to the variables
    if (accountId is Optional.Present) {
      writer.name("accountId")
      // present() wraps the nullable string adapter so it unwraps the Present value, a string or
      // null, before writing it.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, accountId)
    }
  }

  override fun id(): String = "e1adb57075ce9240bcaeba5477c1ac2eed9ec1d03c2c3205068d6e3fc7f5bd30"

  /**
   * The accountId variable is declared as a nullable ID, so the document stays valid when
   * serializeVariables omits it.
   */
  override fun document(): String =
    "mutation tradingCreateToken(\$accountId: ID) { tradingCreateToken(input: { accountId: \$accountId } ) { tradingToken issuedAt expiredAt tradingServerCode tradingConfigName tradingHost accountNumber serverKey autodetected } }"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


  override fun name(): String = "tradingCreateToken"

  data class Data(
    val tradingCreateToken: TradingCreateToken?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * issuedAt and expiredAt are typed Any, so callers must convert them before comparing or showing
   * times. The other fields are non-null strings and a flag.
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
