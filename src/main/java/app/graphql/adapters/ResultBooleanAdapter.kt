package app.graphql.adapters

import app.graphql.SetTinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * SetTinAdapter wraps this in NullableAdapter and obj(), so a null payload never reaches fromJson.
 */
object ResultBooleanAdapter :
  Adapter<SetTinMutation.SetTinPayload> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      SetTinMutation.SetTinPayload {
    var result: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // result is required, and a payload without it throws NullPointerException.
    return SetTinMutation.SetTinPayload(result!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      SetTinMutation.SetTinPayload) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  val RESPONSE_NAMES = listOf(
          "result"
  )
}
