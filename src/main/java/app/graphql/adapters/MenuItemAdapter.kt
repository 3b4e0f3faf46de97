/*
 * Converts a notification call-to-action between JSON and the query model, reading the four fields
 * of an open JSON object in any order and writing them back in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MenuItemAdapter : Adapter<NotificationHistoryConnectionQuery.NotificationCta> {
  /**
   * Positions in this list are the indices returned by selectName and matched by the when branches
   * below.
   */
  val RESPONSE_NAMES = listOf("isDefault", "kind", "link", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationHistoryConnectionQuery.NotificationCta{
    var _isDefault: Boolean? = null
    var _kind: String? = null
    var _link: String? = null
    var _title: String? = null

    while (true) {
      // Any index outside 0..3 stops reading, and a repeated field keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _kind = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required; if, say, link never arrived, _link!! throws NullPointerException
    // and no object is built.
    return NotificationHistoryConnectionQuery.NotificationCta(
        isDefault = _isDefault!!,
        kind = _kind!!,
        link = _link!!,
        title = _title!!
    )
  }

  /**
   * Each name is written directly before its value, so every value is attached to the name that
   * precedes it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationHistoryConnectionQuery.NotificationCta) {
    writer.name("isDefault")
    // Writes the isDefault value, then the name of the next field
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
    writer.name("kind")
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
