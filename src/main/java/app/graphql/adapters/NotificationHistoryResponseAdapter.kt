package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.obj
import i4.JsonReader
import i4.JsonWriter

/**
 * Unlike the sibling response adapters, notificationHistory is required here and is read without
 * nullable(), so it must be a non-null object.
 */
object NotificationHistoryResponseAdapter: Adapter<NotificationHistoryConnectionQuery.NotificationHistoryData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "notificationHistory",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationHistoryConnectionQuery.NotificationHistoryData {
    var _notificationHistory: NotificationHistoryConnectionQuery.NotificationHistory? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _notificationHistory = NotificationsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when the notificationHistory key is absent.
    return NotificationHistoryConnectionQuery.NotificationHistoryData(
      notificationHistory = _notificationHistory!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotificationHistoryConnectionQuery.NotificationHistoryData
  ) {
    writer.name("notificationHistory")
    NotificationsAdapter.obj().toJson(writer, customScalarAdapters, value.notificationHistory)
  }
}
