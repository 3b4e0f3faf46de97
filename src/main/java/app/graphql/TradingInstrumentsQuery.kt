/*
 * Defines an Apollo query that fetches the trading instruments of one account and decodes the
 * reply into the nested Data types. The client reads the id, name and document from the companion
 * constants and calls serializeVariables to write accountId as the only variable. It then parses
 * the response with the adapter from TradingInstrumentsAdapter. Each weekday in Sessions has its
 * own Trade and Quote classes, all holding the same open and close strings, so code that reads
 * sessions must handle each day's types separately.
 */
package app.graphql

import app.graphql.adapters.TradingInstrumentsAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * accountId is the only constructor property, so equality and hashCode depend on it alone: two
 * queries for the same account compare equal.
 */
data class TradingInstrumentsQuery(
  val accountId: String
) : Query<TradingInstrumentsQuery.Data> {
  // Operation id
  override fun id(): String = OPERATION_ID

  /**
   * Builds a new field named "data" of object type "Query" on each call, without adding any
   * selections or arguments.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()

  override fun name(): String = OPERATION_NAME

  // Query document
  override fun document(): String = OPERATION_DOCUMENT

  // Writes the accountId variable
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name must be written before its value, because JsonWriter pairs each value with the
    // preceding name inside the variables object.
    writer.name("accountId")
    // Writes accountId as a JSON string, which matches the ID! type declared for the variable in
    // OPERATION_DOCUMENT.
    StringAdapter.toJson(writer, customScalarAdapters, accountId)
  }

  // Adapter for the response data
  override fun adapter(): ObjectAdapter<Data> = TradingInstrumentsAdapter.obj()

  data class Data(
    val tradingInstruments: List<TradingInstrument>,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * systemName is the only non-null field, so every other property may come back null and callers
   * must check it before use.
   */
  data class TradingInstrument(
    val systemName: String,
    val displayName: String?,
    val symbolGroup: String?,
    val description: String?,
    val digits: Int?,
    val volumeMin: Double?,
    val volumeMax: Double?,
    val volumeStep: Double?,
    val initialMargin: Double?,
    val popularity: Int?,
    val currencySource: String?,
    val currencyBase: String?,
    val currencyMargin: String?,
    val currencyProfit: String?,
    val swapMode: Int?,
    val stopsLevel: Int?,
    val contractSize: Double?,
    val calcMode: Int?,
    val spread: Double?,
    val tradeMode: Int?,
    val sessions: Sessions?,
  )

  /**
   * Each day is nullable, and a day's trade or quote list is nullable too, so a missing day and a
   * day with a null list are separate cases.
   */
  data class Sessions(
    val sunday: Sunday?,
    val monday: Monday?,
    val tuesday: Tuesday?,
    val wednesday: Wednesday?,
    val thursday: Thursday?,
    val friday: Friday?,
    val saturday: Saturday?,
  )

  data class Sunday(
    val trade: List<Trade>?,
    val quote: List<Quote>?,
  )

  /**
   * open and close stay as raw strings, and no parsing into times happens here.
   */
  data class Trade(
    val open: String?,
    val close: String?,
  )

  data class Quote(
    val open: String?,
    val close: String?,
  )

  data class Monday(
    val trade: List<Trade1>?,
    val quote: List<Quote1>?,
  )

  data class Trade1(
    val open: String?,
    val close: String?,
  )

  data class Quote1(
    val open: String?,
    val close: String?,
  )

  data class Tuesday(
    val trade: List<Trade2>?,
    val quote: List<Quote2>?,
  )

  data class Trade2(
    val open: String?,
    val close: String?,
  )

  data class Quote2(
    val open: String?,
    val close: String?,
  )

  data class Wednesday(
    val trade: List<Trade3>?,
    val quote: List<Quote3>?,
  )

  data class Trade3(
    val open: String?,
    val close: String?,
  )

  data class Quote3(
    val open: String?,
    val close: String?,
  )

  data class Thursday(
    val trade: List<Trade4>?,
    val quote: List<Quote4>?,
  )

  data class Trade4(
    val open: String?,
    val close: String?,
  )

  data class Quote4(
    val open: String?,
    val close: String?,
  )

  data class Friday(
    val trade: List<Trade5>?,
    val quote: List<Quote5>?,
  )

  data class Trade5(
    val open: String?,
    val close: String?,
  )

  data class Quote5(
    val open: String?,
    val close: String?,
  )

  data class Saturday(
    val trade: List<Trade6>?,
    val quote: List<Quote6>?,
  )

  data class Trade6(
    val open: String?,
    val close: String?,
  )

  data class Quote6(
    val open: String?,
    val close: String?,
  )

  companion object {
    // Returned by id() as this operation's identifier.
    const val OPERATION_ID: String = "d47dac45621c081b1412607b0068f00c1676c7889103106f46c054a121b173ba"

    val OPERATION_NAME: String = "tradingInstruments"

    // ${'$'} produces a literal dollar sign, so Kotlin doesn't read $accountId as a string
    // template. The field names selected here must match the ones the adapter reads.
    val OPERATION_DOCUMENT: String =
      "query tradingInstruments(${'$'}accountId: ID!) { tradingInstruments(accountId: ${'$'}accountId) { systemName displayName symbolGroup description digits volumeMin volumeMax volumeStep initialMargin popularity currencySource currencyBase currencyMargin currencyProfit swapMode stopsLevel contractSize calcMode spread tradeMode sessions { sunday { trade { open close } quote { open close } } monday { trade { open close } quote { open close } } tuesday { trade { open close } quote { open close } } wednesday { trade { open close } quote { open close } } thursday { trade { open close } quote { open close } } friday { trade { open close } quote { open close } } saturday { trade { open close } quote { open close } } } } }"
  }
}
