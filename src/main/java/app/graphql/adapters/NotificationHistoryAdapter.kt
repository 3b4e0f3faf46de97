/*
 * Converts the data of the unread-notification query, whose single required field
 * notificationHistory is delegated to IsUnreadPresentAdapter wrapped with obj(), so the nested
 * value is read and written as its own JSON object.
 */
package app.graphql.adapters

import app.graphql.ContainsUnreadNotificationConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationHistoryAdapter : Adapter<ContainsUnreadNotificationConnectionQuery.ContainsUnreadData> {
  val RESPONSE_NAMES = listOf("notificationHistory")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainsUnreadNotificationConnectionQuery.ContainsUnreadData {
    var _notificationHistory: ContainsUnreadNotificationConnectionQuery.NotificationHistory? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The field is read without the nullable() wrapper used by the other single-field Data
        // adapters, and is required below.
        0 -> _notificationHistory = IsUnreadPresentAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If notificationHistory never arrived, the !! throws NullPointerException, so a response
    // lacking it cannot produce Data.
    return ContainsUnreadNotificationConnectionQuery.ContainsUnreadData(
        notificationHistory = _notificationHistory!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainsUnreadNotificationConnectionQuery.ContainsUnreadData) {
    writer.name("notificationHistory")
    // Written without nullable(), mirroring the required read above.
    IsUnreadPresentAdapter.obj().toJson(writer, customScalarAdapters, value.notificationHistory)
  }
}
