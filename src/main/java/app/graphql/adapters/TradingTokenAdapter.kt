/*
 * Converts the object returned by the trading token creation mutation to and from
 * TradingCreateTokenMutation.TradingCreateToken. The object carries the token, its issuedAt and
 * expiredAt values, server and host strings, the account number, the server key and an
 * autodetected flag. All nine fields are required: fromJson collects them into nullable locals by
 * selectName index and then applies !! to each, so any missing key aborts the whole object.
 * TradingCreateTokenResponseAdapter wraps this adapter with obj() and nullable(), so only the
 * outer object as a whole may be null.
 */
package app.graphql.adapters

import app.graphql.TradingCreateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TradingTokenAdapter: Adapter<TradingCreateTokenMutation.TradingCreateToken> {
  /**
   * The index in this list equals the when branch number, from tradingToken at 0 through
   * autodetected at 8.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "tradingToken",
    "issuedAt",
    "expiredAt",
    "tradingServerCode",
    "tradingConfigName",
    "tradingHost",
    "accountNumber",
    "serverKey",
    "autodetected",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TradingCreateTokenMutation.TradingCreateToken {
    var _tradingToken: String? = null
    // issuedAt and expiredAt are kept as whatever AnyAdapter returns, with no date parsing in this
    // adapter.
    var _issuedAt: Any? = null
    var _expiredAt: Any? = null
    var _tradingServerCode: String? = null
    var _tradingConfigName: String? = null
    var _tradingHost: String? = null
    var _accountNumber: String? = null
    var _serverKey: String? = null
    var _autodetected: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _tradingToken = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _issuedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> _expiredAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> _tradingServerCode = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _tradingConfigName = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _tradingHost = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _serverKey = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _autodetected = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks run in argument order, so when several keys are missing, the first one listed
    // is the one that throws; for example, tradingToken is checked before serverKey.
    return TradingCreateTokenMutation.TradingCreateToken(
      tradingToken = _tradingToken!!,
      issuedAt = _issuedAt!!,
      expiredAt = _expiredAt!!,
      tradingServerCode = _tradingServerCode!!,
      tradingConfigName = _tradingConfigName!!,
      tradingHost = _tradingHost!!,
      accountNumber = _accountNumber!!,
      serverKey = _serverKey!!,
      autodetected = _autodetected!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TradingCreateTokenMutation.TradingCreateToken
  ) {
    // Writes the nine keys in RESPONSE_NAMES order with no null handling, since each one is read
    // through a non-null adapter.
    writer.name("tradingToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.tradingToken)
    writer.name("issuedAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.issuedAt)
    writer.name("expiredAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.expiredAt)
    writer.name("tradingServerCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.tradingServerCode)
    writer.name("tradingConfigName")
    StringAdapter.toJson(writer, customScalarAdapters, value.tradingConfigName)
    writer.name("tradingHost")
    StringAdapter.toJson(writer, customScalarAdapters, value.tradingHost)
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("serverKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.serverKey)
    writer.name("autodetected")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.autodetected)
  }
}
