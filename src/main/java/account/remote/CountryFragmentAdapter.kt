/*
 * Converts a country object between Apollo's JSON reader and writer and CountryFragment. fromJson
 * gathers known keys into nullable locals until selectName stops matching, then builds the
 * fragment. toJson writes the same seven keys in the same order.
 */
package account.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

public object CountryFragmentAdapter : Adapter<CountryFragment> {
    /**
     * Each name's position matches its branch number in fromJson, so the list and the branches
     * must change together.
     */
    public val fieldNames: List<String> = listOf(
    "code",
    "flagUrl",
    "mask",
    "name",
    "phonePrefix",
    "availableLicenses",
    "residenceRegistrationText",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountryFragment {
    var _code: String? = null
    var _flagUrl: String? = null
    var _mask: String? = null
    var _name: String? = null
    var _phonePrefix: String? = null
    var _availableLicenses: List<String>? = null
    var _residenceRegistrationText: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _flagUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _mask = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _phonePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives a null list, but each element goes through the non-null
          // StringAdapter, so a null inside the array is not accepted.
          5 -> _availableLicenses = ListAdapter(StringAdapter).nullable().fromJson(reader, customScalarAdapters)
        6 -> _residenceRegistrationText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only code and name are checked with !!, so a country missing either throws
    // NullPointerException; absent optional keys simply stay null.
    return CountryFragment(
      code = _code!!,
      flagUrl = _flagUrl,
      mask = _mask,
      name = _name!!,
      phonePrefix = _phonePrefix,
      availableLicenses = _availableLicenses,
      residenceRegistrationText = _residenceRegistrationText,
    )
  }

  /**
   * Writes every key, including optional ones as explicit nulls, into an object the caller has
   * opened.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountryFragment,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("flagUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.flagUrl)
    writer.name("mask")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mask)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("phonePrefix")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phonePrefix)
      // availableLicenses is written with the same nullable list adapter used for reading, so a
      // null list round-trips as JSON null.
      writer.name("availableLicenses")
      ListAdapter(StringAdapter).nullable().toJson(writer, customScalarAdapters,value.availableLicenses)
    writer.name("residenceRegistrationText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.residenceRegistrationText)
  }
}
