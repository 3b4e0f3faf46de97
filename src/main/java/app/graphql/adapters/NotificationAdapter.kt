/*
 * Parses one notification object of the notification history query into
 * NotificationHistoryConnectionQuery.Notification and writes it back in the same key order.
 * fromJson fills one nullable local per key in RESPONSE_NAMES and then builds the object. It
 * applies !! to the required fields body, createdAt, groupName, id and notificationCtas, so a
 * missing one aborts the parse. The group name is mapped to a NotificationCategory by raw value,
 * and each call-to-action entry is read with MenuItemAdapter.
 */
package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import app.trading.input.NotificationCategory
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationAdapter: Adapter<NotificationHistoryConnectionQuery.Notification> {
  /**
   * Each key's position is the index selectName returns and the matching when branch handles, so
   * reordering this list means renumbering those branches.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "body",
    "createdAt",
    "data",
    "groupName",
    "id",
    "imageUrl",
    "readAt",
    "title",
    "notificationCtas",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationHistoryConnectionQuery.Notification {
    var _body: String? = null
    // createdAt and readAt are kept as whatever AnyAdapter and NullableAnyAdapter return;
    // createdAt is required, while readAt may stay null.
    var _createdAt: Any? = null
    var _data: Any? = null
    var _groupName: NotificationCategory? = null
    var _id: String? = null
    var _imageUrl: String? = null
    var _readAt: Any? = null
    var _title: String? = null
    var _notificationCtas: ArrayList<NotificationHistoryConnectionQuery.NotificationCta>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _body = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> _data = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        3 -> {
          val __groupName = reader.nextString()
          // checkNotNull throws IllegalStateException if the reader yields null here, so a null
          // groupName is rejected before the lookup.
          checkNotNull(__groupName)
          // find scans values() in declaration order and takes the first constant whose rawValue
          // equals the string exactly, case included.
          _groupName = NotificationCategory.values().find {
            it.rawValue == __groupName
          }
          // Values this client does not know map to UNKNOWN__
          if (_groupName == null) {
            _groupName = NotificationCategory.UNKNOWN__
          }
        }
        4 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        7 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> {
          // A fresh list replaces any earlier one, so a repeated key keeps only its last array; an
          // empty JSON array gives an empty list, which still passes the !! check below.
          _notificationCtas = arrayListOf()
          reader.beginArray()
          while (reader.hasNext()) {
            // Each element is read through obj() without nullable(), so entries are handled as
            // objects, and they are added in the order the server sent them.
            _notificationCtas.add(MenuItemAdapter.obj().fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }
    return NotificationHistoryConnectionQuery.Notification(
      body = _body!!,
      createdAt = _createdAt!!,
      data = _data,
      groupName = _groupName!!,
      id = _id!!,
      imageUrl = _imageUrl,
      readAt = _readAt,
      title = _title,
      notificationCtas = _notificationCtas!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotificationHistoryConnectionQuery.Notification
  ) {
    writer.name("body")
    StringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("createdAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("data")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.data)
    writer.name("groupName")
    // The enum is written as its rawValue, the same string fromJson matches, so a known category
    // reads back as the same constant.
    writer.value(value.groupName.rawValue)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("imageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("readAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("notificationCtas")
    writer.beginArray()
    for (item_notificationCtas in value.notificationCtas) {
      MenuItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, item_notificationCtas)
    }
    writer.endArray()
  }
}
