/*
 * Converts an account group between JSON and Kotlin: fromJson reads the "types" array of strings
 * into RateType values, and toJson writes that list back through PlatformEnumAdapter's list
 * adapter.
 */
package account.remote

import app.graphql.adapters.PlatformEnumAdapter
import app.trading.input.RateType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountGroupAdapter : Adapter<AccountRemoteFragment.AccountGroup> {
  /**
   * Name table for selectName; index 0 marks the "types" field.
   */
  val TYPES = listOf("types")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): AccountRemoteFragment.AccountGroup {
    var types_0: MutableList<RateType>? = null
    while(true) {
      // Any result other than 0 ends the loop, so reading stops at the first name outside TYPES.
      when (reader.selectName(TYPES)) {
        0 -> {
          reader.beginArray()
          types_0 = ArrayList()
          while (reader.hasNext()) {
            // A null element in the array throws here.
            val rawValue = reader.nextString()!!
            // Unrecognised raw values map to UNKNOWN__
            types_0.add(RateType.values().firstOrNull { it.rawValue == rawValue } ?: RateType.UNKNOWN__)
          }
          reader.endArray()
        }
        else -> break
      }
    }
    // Throws if "types" never appeared in the object.
    return AccountRemoteFragment.AccountGroup(
      types = types_0!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountRemoteFragment.AccountGroup,
  ) {
    writer.name("types")
    PlatformEnumAdapter.list().toJson(writer, customScalarAdapters, value.types)
  }
}
