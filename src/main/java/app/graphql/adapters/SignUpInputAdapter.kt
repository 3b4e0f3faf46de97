/*
 * Serializes RegistrationTraderInput as GraphQL variables; reading one is not supported. toJson
 * always writes the four required fields and adds each Optional field only when it is
 * Optional.Present. writeCursorArgs applies the same Present check to the currency argument of
 * MarketsNewsConnectionQuery.
 */
package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery
import app.trading.input.RegistrationTraderInput
import app.trading.input.adapter.PlatformTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignUpInputAdapter: Adapter<RegistrationTraderInput> {
    /**
     * Input objects are only ever written, so reading one from a response throws
     * IllegalStateException at once.
     */
    override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RegistrationTraderInput =
    throw IllegalStateException("Input type used in output position")

  /**
   * toJson writes only names and values, so the caller must open the object before calling it and
   * close it afterwards, for example through an obj() wrapper.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RegistrationTraderInput
  ) {
    // Each optional field is written only when it is a Optional.Present. Otherwise both the key and the
    // value are omitted.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    if (value.sessionType is Optional.Present) {
      writer.name("sessionType")
      // nullable() sits inside present(), so Optional.Present(null) writes "sessionType": null,
      // whereas Optional.Absent writes nothing at all.
      PlatformTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sessionType)
    }
    // The required fields have no Optional check: agreement, country, email and password are
    // written on every call, in this order, after any present clientMutationId and sessionType.
    writer.name("agreement")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.agreement)
    writer.name("country")
    StringAdapter.toJson(writer, customScalarAdapters, value.country)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    if (value.networkParams is Optional.Present) {
      writer.name("networkParams")
      // present() unwraps the Optional, nullable() turns a null inside it into JSON null, and
      // obj() puts NetworkParamsAdapter's fields inside braces. The order of these calls decides
      // which layer sees which value.
      NetworkParamsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.networkParams)
    }
    if (value.licenseParams is Optional.Present) {
      writer.name("licenseParams")
      // LicenseParamsAdapter is layered the same way, so Present(null) becomes "licenseParams":
      // null.
      LicenseParamsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.licenseParams)
    }
    if (value.clientIdentifier is Optional.Present) {
      writer.name("clientIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientIdentifier)
    }
    if (value.referrerPartnerCode is Optional.Present) {
      writer.name("referrerPartnerCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.referrerPartnerCode)
    }
    if (value.marketReferrerPartnerCode is Optional.Present) {
      writer.name("marketReferrerPartnerCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.marketReferrerPartnerCode)
    }
    if (value.appsflyerId is Optional.Present) {
      writer.name("appsflyerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appsflyerId)
    }
  }

  /**
   * Writes the cursor arguments of MarketsNewsConnectionQuery. before and last are always written,
   * and currency only when it is a Optional.Present.
   */
  fun writeCursorArgs(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketsNewsConnectionQuery) {
    // These names are written into an object the caller has already opened, just as in toJson.
    writer.name("before")
    StringAdapter.toJson(writer, customScalarAdapters, value.before)
    writer.name("last")
    IntAdapter.toJson(writer, customScalarAdapters, value.last)
    if (value.currency is Optional.Present) {
      writer.name("currency")
      // ListAdapter(StringAdapter) writes the list as a JSON array of strings. Present(null)
      // writes "currency": null, and Absent leaves the key out, so with currency Absent only
      // "before" and "last" appear.
      ListAdapter(StringAdapter).nullable().present().toJson(writer, customScalarAdapters, value.currency)
    }
  }
}
