/*
 * Handles the Data root of SetTinMutation, whose only field setTin is an object that
 * ResultBooleanAdapter reads and writes inside obj(). Because of the NullableAdapter wrapper, a
 * JSON null for setTin becomes Data(null). A response with no setTin key at all also becomes
 * Data(null), since the local then stays null.
 */
package app.graphql.adapters

import app.graphql.SetTinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SetTinAdapter :
  Adapter<SetTinMutation.Data> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      SetTinMutation.Data {
    var setTin: SetTinMutation.SetTin? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> setTin = NullableAdapter(ResultBooleanAdapter.obj()).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Data is built even when setTin is null; the required check lives only inside
    // ResultBooleanAdapter.
    return SetTinMutation.Data(setTin)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      SetTinMutation.Data) {
    writer.name("setTin")
    NullableAdapter(ResultBooleanAdapter.obj()).toJson(writer, customScalarAdapters,
        value.setTin)
  }

  val RESPONSE_NAMES = listOf(
          "setTin"
  )
}
