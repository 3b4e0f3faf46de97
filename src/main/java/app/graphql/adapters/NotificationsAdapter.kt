/*
 * Converts a notification history page, a required unread flag plus a required array of
 * notifications, between JSON and NotificationHistory. The array is walked by hand in both
 * directions: fromJson opens it, reads each element as an object through NotificationAdapter and
 * closes it, and toJson mirrors this with beginArray, one toJson call per element and endArray.
 */
package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NotificationsAdapter : com.apollographql.apollo3.api.Adapter<NotificationHistoryConnectionQuery.NotificationHistory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationHistoryConnectionQuery.NotificationHistory {
        var isUnreadPresent: Boolean? = null
        var notifications: ArrayList<NotificationHistoryConnectionQuery.Notification>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isUnreadPresent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // The let block reuses one object adapter for every element; reading stops
                    // when hasNext reports the end of the array, so an empty JSON array yields an
                    // empty list, not null.
                    notifications = NotificationAdapter.obj()
                        .let { it ->
                            reader.beginArray()
                            val container = ArrayList<NotificationHistoryConnectionQuery.Notification>()
                            while (reader.hasNext()) {
                                container.add(it.fromJson(reader, customScalarAdapters))
                            }
                            // endArray has to close the array opened by beginArray before
                            // selectName can read the next name of the enclosing object.
                            reader.endArray()
                            container
                        }
                }

                else -> break
            }
        }

        val __isUnreadPresent = isUnreadPresent!!
        // Both fields are required: if either key is missing, the matching !! throws a
        // NullPointerException after the loop.
        val __notifications = notifications!!

        return NotificationHistoryConnectionQuery.NotificationHistory(
                isUnreadPresent = __isUnreadPresent,
                notifications = __notifications
        )


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationHistoryConnectionQuery.NotificationHistory) {

        writer.name("isUnreadPresent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUnreadPresent)

        writer.name("notifications")
        // The nullable wrapper is used here only to call toJson for each element inside apply;
        // every element is non-null, so each is written as a plain object.
        NotificationAdapter.obj().nullable().apply {
            writer.beginArray()
            value.notifications.forEach { value ->
                toJson(writer, customScalarAdapters, value)
            }
        }
        // endArray sits outside apply but closes the array opened inside it; the two calls must
        // stay paired or the writer's nesting is left open.
        writer.endArray()
    }

    private val RESPONSE_NAMES = listOf("isUnreadPresent", "notifications")
}
