/*
 * Reads and writes the object returned by the read-notifications mutation, which has a single
 * integer field, readNotificationsCount. It runs inside an object already opened by
 * ReadNotificationsAdapter through obj(), so it only handles the field name and value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.ReadNotificationsMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReadNotificationsCountAdapter : Adapter<ReadNotificationsMutation.ReadNotifications> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadNotificationsMutation.ReadNotifications {
        var readNotificationsCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The count is required: if its name never appears the variable stays null and the
                // !! below throws.
                0 -> readNotificationsCount =
                    IntAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return ReadNotificationsMutation.ReadNotifications(readNotificationsCount!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadNotificationsMutation.ReadNotifications) {
        writer.name("readNotificationsCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.readNotificationsCount)
    }

    /**
     * Because this list has one name, selectName returns 0 for readNotificationsCount and any
     * other result ends the loop.
     */
    val RESPONSE_NAMES = listOf("readNotificationsCount")
}
