/*
 * Maps the ChangeLeverage payload of ChangeLeverageMutation to and from a JSON object holding one
 * required boolean, result. The caller provides the surrounding object braces.
 */
package app.graphql.adapters

import app.graphql.ChangeLeverageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanResultAdapter :
  Adapter<ChangeLeverageMutation.ChangeLeverage> {
  override fun fromJson(reader: JsonReader,  customScalarAdapters: CustomScalarAdapters):
      ChangeLeverageMutation.ChangeLeverage {
    var result: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response lacks result, !! throws NullPointerException instead of yielding a payload;
    // a false value that is present is kept as false.
    return ChangeLeverageMutation.ChangeLeverage(result!!)
  }

  override fun toJson(writer: JsonWriter,  customScalarAdapters: CustomScalarAdapters, value:
      ChangeLeverageMutation.ChangeLeverage) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  val RESPONSE_NAMES = listOf(
          "result"
  )
}
