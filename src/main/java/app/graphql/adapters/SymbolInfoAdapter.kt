/*
 * Converts one trading instrument entry of the trading instruments query between JSON and
 * TradingInstrumentsQuery.TradingInstrument. fromJson keeps one nullable local per field and fills
 * each local as its key appears. It then builds the instrument once the loop ends. Only systemName
 * is required; the other twenty fields stay null when absent or null in the JSON. The nested
 * sessions object is delegated to WeekScheduleAdapter. To add a field, it must be added
 * consistently to the locals, a when branch, the constructor call, toJson and RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.TradingInstrumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SymbolInfoAdapter : Adapter<TradingInstrumentsQuery.TradingInstrument> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingInstrumentsQuery.TradingInstrument {
        // Every local starts as null, so a key that never arrives is indistinguishable from one
        // sent as JSON null, except systemName, which is checked at the end.
        var systemName: kotlin.String? = null
        var displayName: kotlin.String? = null
        var symbolGroup: kotlin.String? = null
        var description: kotlin.String? = null
        var digits: kotlin.Int? = null
        var volumeMin: kotlin.Double? = null
        var volumeMax: kotlin.Double? = null
        var volumeStep: kotlin.Double? = null
        var initialMargin: kotlin.Double? = null
        var popularity: kotlin.Int? = null
        var currencySource: kotlin.String? = null
        var currencyBase: kotlin.String? = null
        var currencyMargin: kotlin.String? = null
        var currencyProfit: kotlin.String? = null
        var swapMode: kotlin.Int? = null
        var stopsLevel: kotlin.Int? = null
        var contractSize: kotlin.Double? = null
        var calcMode: kotlin.Int? = null
        var spread: kotlin.Double? = null
        var tradeMode: kotlin.Int? = null
        var sessions: TradingInstrumentsQuery.Sessions? = null

        // selectName yields the key's position in RESPONSE_NAMES. For example, "tradeMode" is at
        // position 19, so it is read by NullableIntAdapter into tradeMode. Any result outside 0 to
        // 20 ends the loop.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // systemName is the only branch using the non-nullable StringAdapter, so a JSON null
              // here is rejected while reading.
              0 -> systemName = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> symbolGroup = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // digits, popularity, swapMode, stopsLevel, calcMode and tradeMode are all read as
              // nullable integers. A JSON value that is not an integer is left to
              // NullableIntAdapter to reject.
              4 -> digits = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              // The volume, margin, contract size and spread fields use NullableDoubleAdapter, so
              // the resulting values are Double or null.
              5 -> volumeMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              6 -> volumeMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              7 -> volumeStep = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              8 -> initialMargin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              9 -> popularity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              10 -> currencySource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              11 -> currencyBase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              12 -> currencyMargin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              13 -> currencyProfit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              14 -> swapMode = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              15 -> stopsLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              16 -> contractSize = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              17 -> calcMode = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              18 -> spread = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              19 -> tradeMode = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              // nullable() maps JSON null to null without calling WeekScheduleAdapter. obj() opens
              // and closes the braces around the nested schedule fields.
              20 -> sessions = WeekScheduleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // !! on systemName throws when the key was missing. The remaining fields are passed as
        // read, nulls included.
        return TradingInstrumentsQuery.TradingInstrument(
          systemName = systemName!!,
          displayName = displayName,
          symbolGroup = symbolGroup,
          description = description,
          digits = digits,
          volumeMin = volumeMin,
          volumeMax = volumeMax,
          volumeStep = volumeStep,
          initialMargin = initialMargin,
          popularity = popularity,
          currencySource = currencySource,
          currencyBase = currencyBase,
          currencyMargin = currencyMargin,
          currencyProfit = currencyProfit,
          swapMode = swapMode,
          stopsLevel = stopsLevel,
          contractSize = contractSize,
          calcMode = calcMode,
          spread = spread,
          tradeMode = tradeMode,
          sessions = sessions
        )
    }

    /**
     * toJson writes all twenty-one keys in the same order as RESPONSE_NAMES and writes null fields
     * as JSON null rather than omitting them. No braces are written, so the caller supplies the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingInstrumentsQuery.TradingInstrument) {
      writer.name("systemName")
      StringAdapter.toJson(writer, customScalarAdapters, value.systemName)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("symbolGroup")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.symbolGroup)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("digits")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.digits)

      writer.name("volumeMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.volumeMin)

      writer.name("volumeMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.volumeMax)

      writer.name("volumeStep")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.volumeStep)

      writer.name("initialMargin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.initialMargin)

      writer.name("popularity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.popularity)

      writer.name("currencySource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencySource)

      writer.name("currencyBase")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyBase)

      writer.name("currencyMargin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyMargin)

      writer.name("currencyProfit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyProfit)

      writer.name("swapMode")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.swapMode)

      writer.name("stopsLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.stopsLevel)

      writer.name("contractSize")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.contractSize)

      writer.name("calcMode")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.calcMode)

      writer.name("spread")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.spread)

      writer.name("tradeMode")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.tradeMode)

      writer.name("sessions")
      // The wrapper used for reading is used again here, so a null schedule becomes JSON null and
      // a present one becomes a braced object.
      WeekScheduleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sessions)
    }

    /**
     * Each entry's position must match its when branch in fromJson. Inserting a name in the middle
     * shifts every later index and sends keys to the wrong adapter.
     */
    val RESPONSE_NAMES = listOf<String>(
      "systemName",
      "displayName",
      "symbolGroup",
      "description",
      "digits",
      "volumeMin",
      "volumeMax",
      "volumeStep",
      "initialMargin",
      "popularity",
      "currencySource",
      "currencyBase",
      "currencyMargin",
      "currencyProfit",
      "swapMode",
      "stopsLevel",
      "contractSize",
      "calcMode",
      "spread",
      "tradeMode",
      "sessions"
    )
}
