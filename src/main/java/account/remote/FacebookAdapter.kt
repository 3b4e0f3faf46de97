/*
 * Reads and writes UserFragment.Facebook as an object with a single Boolean field, isLinked, using
 * BooleanAdapter for the value.
 */
package account.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FacebookAdapter: Adapter<UserFragment.Facebook> {
  val RESPONSE_NAMES = listOf("isLinked")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.Facebook {
    var isLinked: Boolean? = null
    // The loop runs until selectName stops returning a listed name, and 0 is the only index
    // RESPONSE_NAMES can produce.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isLinked = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes a missing isLinked fail with a NullPointerException rather than default to
    // false.
    return UserFragment.Facebook(
      isLinked = isLinked!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserFragment.Facebook) {
    writer.name("isLinked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLinked)
  }
}
