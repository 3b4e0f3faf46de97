/*
 * Reads and writes the top-level data of the notification history query, whose single key
 * "notificationHistory" is handed to NotificationsAdapter inside obj(). Unlike the mutation
 * response adapters, this one applies no nullable(), and the result goes through !!. As a result,
 * a missing history fails the parse instead of producing an empty Data.
 */
package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationHistoryResponseAdapter: Adapter<NotificationHistoryConnectionQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "notificationHistory",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationHistoryConnectionQuery.Data {
    var _notificationHistory: NotificationHistoryConnectionQuery.NotificationHistory? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _notificationHistory = NotificationsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NotificationHistoryConnectionQuery.Data(
      notificationHistory = _notificationHistory!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotificationHistoryConnectionQuery.Data
  ) {
    writer.name("notificationHistory")
    // Written without a null wrapper because the field is required on read as well.
    NotificationsAdapter.obj().toJson(writer, customScalarAdapters, value.notificationHistory)
  }
}
