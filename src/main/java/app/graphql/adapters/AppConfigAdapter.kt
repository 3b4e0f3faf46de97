/*
 * Converts the mobileConfig JSON object of MobileConfigQuery to and from
 * MobileConfigQuery.MobileConfig. fromJson reads the members in whatever order they arrive into
 * local nullable variables, then builds the result, requiring every field except partnerDomain.
 * toJson writes all twelve fields in a fixed order, handing each scalar to the matching Apollo
 * adapter and spaSsoLinks to ParamAdapter wrapped for a list of objects. Neither method opens or
 * closes the enclosing JSON object, so the adapter is used through obj(), as MobileConfigAdapter
 * does.
 */
package app.graphql.adapters

import app.graphql.MobileConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AppConfigAdapter : Adapter<MobileConfigQuery.MobileConfig> {
  /**
   * A name's position in this list is the branch number in fromJson's when. For example,
   * selectName returning 10 means the current name is spaSsoLinks. Reordering or inserting entries
   * without renumbering the branches would send values into the wrong variables.
   */
  val RESPONSE_NAMES: List<String> = listOf("accountUpdateInterval", "livechatLicenseKey",
      "mobileWebviewHost", "mt5DemoTradeUrl", "mt5OldTradeUrl", "mt5RealTradeUrl",
      "deprecatedMt5TradeLinkUsing", "androidTransitionTradingToCopytrading",
      "marketSectionEventsEnabled", "marketSectionNewsEnabled", "spaSsoLinks", "partnerDomain")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MobileConfigQuery.MobileConfig {
    // Every field starts as null so the constructor call can detect names that never arrived. A
    // name that appears twice keeps only its last value, because each branch simply reassigns.
    var accountUpdateInterval: Int? = null
    var livechatLicenseKey: String? = null
    var mobileWebviewHost: String? = null
    var mt5DemoTradeUrl: String? = null
    var mt5OldTradeUrl: String? = null
    var mt5RealTradeUrl: String? = null
    var deprecatedMt5TradeLinkUsing: Boolean? = null
    var androidTransitionTradingToCopytrading: Boolean? = null
    var marketSectionEventsEnabled: Boolean? = null
    var marketSectionNewsEnabled: Boolean? = null
    var spaSsoLinks: List<MobileConfigQuery.SpaSsoLink>? = null
    var partnerDomain: String? = null
    // Runs until selectName reports no further name from RESPONSE_NAMES. Each branch is
    // independent, so members are matched regardless of their order in the JSON.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accountUpdateInterval = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> livechatLicenseKey = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> mobileWebviewHost = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> mt5DemoTradeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> mt5OldTradeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> mt5RealTradeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> deprecatedMt5TradeLinkUsing = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> androidTransitionTradingToCopytrading = BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> marketSectionEventsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> marketSectionNewsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Each array element is a JSON object read by ParamAdapter. obj() supplies the object
        // boundaries around it and list() the array boundaries.
        10 -> spaSsoLinks = ParamAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // This is the only member read with a nullable adapter, so a JSON null here yields null
        // instead of failing.
        11 -> partnerDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on each required field throws a NullPointerException if the response lacked that
    // name. A partial object therefore fails here rather than producing a config with missing
    // values.
    return MobileConfigQuery.MobileConfig(
      accountUpdateInterval = accountUpdateInterval!!,
      livechatLicenseKey = livechatLicenseKey!!,
      mobileWebviewHost = mobileWebviewHost!!,
      mt5DemoTradeUrl = mt5DemoTradeUrl!!,
      mt5OldTradeUrl = mt5OldTradeUrl!!,
      mt5RealTradeUrl = mt5RealTradeUrl!!,
      deprecatedMt5TradeLinkUsing = deprecatedMt5TradeLinkUsing!!,
      androidTransitionTradingToCopytrading = androidTransitionTradingToCopytrading!!,
      marketSectionEventsEnabled = marketSectionEventsEnabled!!,
      marketSectionNewsEnabled = marketSectionNewsEnabled!!,
      spaSsoLinks = spaSsoLinks!!,
      partnerDomain = partnerDomain
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MobileConfigQuery.MobileConfig
  ) {
    // Output order is fixed and matches RESPONSE_NAMES, although fromJson does not rely on any
    // order when reading it back.
    writer.name("accountUpdateInterval")
    IntAdapter.toJson(writer, customScalarAdapters, value.accountUpdateInterval)
    writer.name("livechatLicenseKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.livechatLicenseKey)
    writer.name("mobileWebviewHost")
    StringAdapter.toJson(writer, customScalarAdapters, value.mobileWebviewHost)
    writer.name("mt5DemoTradeUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.mt5DemoTradeUrl)
    writer.name("mt5OldTradeUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.mt5OldTradeUrl)
    writer.name("mt5RealTradeUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.mt5RealTradeUrl)
    writer.name("deprecatedMt5TradeLinkUsing")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.deprecatedMt5TradeLinkUsing)
    writer.name("androidTransitionTradingToCopytrading")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.androidTransitionTradingToCopytrading)
    writer.name("marketSectionEventsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.marketSectionEventsEnabled)
    writer.name("marketSectionNewsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.marketSectionNewsEnabled)
    writer.name("spaSsoLinks")
    ParamAdapter.obj().list().toJson(writer, customScalarAdapters, value.spaSsoLinks)
    // A null partnerDomain is written as a JSON null by the nullable adapter, so the member is
    // always present in the output.
    writer.name("partnerDomain")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.partnerDomain)
  }
}
