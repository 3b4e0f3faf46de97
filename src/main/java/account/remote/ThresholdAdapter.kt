/*
 * Converts one available-leverage entry, made of id, threshold and value, between JSON and
 * AccountRemoteFragment.AvailableLeverage. AccountAdapter calls it through obj() for each element
 * of the availableLeverages array, so it only reads and writes the inner fields.
 */
package account.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ThresholdAdapter : Adapter<AccountRemoteFragment.AvailableLeverage> {
  public val fieldNames: List<String> = listOf(
    "id",
    "threshold",
    "value",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountRemoteFragment.AvailableLeverage {
    var _id: String? = null
    var _threshold: Int? = null
    var _value: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // threshold may be absent or JSON null and then stays null, while id and value must be
        // present or the !! below throws.
        1 -> _threshold = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AccountRemoteFragment.AvailableLeverage(
      id = _id!!,
      threshold = _threshold,
      value = _value!!,
    )
  }

  /**
   * Writes the three keys in fieldNames order, with a null threshold written as JSON null.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountRemoteFragment.AvailableLeverage,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("threshold")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.threshold)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
