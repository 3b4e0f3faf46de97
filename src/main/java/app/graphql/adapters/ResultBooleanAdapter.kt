/*
 * Reads and writes SetTinMutation.SetTin, a JSON object with one required boolean named result.
 * SetTinAdapter reaches it through NullableAdapter and obj().
 */
package app.graphql.adapters

import app.graphql.SetTinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultBooleanAdapter :
  Adapter<SetTinMutation.SetTin> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      SetTinMutation.SetTin {
    var result: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing result throws NullPointerException on !!, so a SetTin built here always carries
    // true or false.
    return SetTinMutation.SetTin(result!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      SetTinMutation.SetTin) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  val RESPONSE_NAMES = listOf(
          "result"
  )
}
