/*
 * Converts a country entry between JSON and UserFragment.Country in two passes over one object: a
 * loop pulls out __typename, then the reader is rewound so CountryFragmentAdapter parses the rest
 * into the nested fragment. Writing does the same in order, emitting __typename and then
 * delegating to the fragment adapter on the same writer.
 */
package account.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountryAdapter: Adapter<UserFragment.Country> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Country {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding is needed because the loop has already consumed names that the fragment adapter
    // must also read.
    reader.rewind()
    val countryFragment = CountryFragmentAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws if the object had no __typename.
    return UserFragment.Country(
      __typename = typename!!,
      countryFragment = countryFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserFragment.Country) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Reads the fragment adapter's field names; the value is not used.
    CountryFragmentAdapter.fieldNames
    CountryFragmentAdapter.toJson(writer, customScalarAdapters, value.countryFragment)
  }
}
