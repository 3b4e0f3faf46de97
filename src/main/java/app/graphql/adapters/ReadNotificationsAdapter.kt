/*
 * Handles the top-level data of the read-notifications mutation, which holds one required object,
 * readNotifications. Its content is read and written by ReadNotificationsCountAdapter, which is
 * wrapped by obj() so that the object's braces are handled around it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.ReadNotificationsMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReadNotificationsAdapter : Adapter<ReadNotificationsMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadNotificationsMutation.Data {
        var readNotifications: ReadNotificationsMutation.ReadNotifications? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> readNotifications =
                    ReadNotificationsCountAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // If readNotifications never appears, the !! throws a NullPointerException rather than
        // returning partial data.
        return ReadNotificationsMutation.Data(readNotifications!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadNotificationsMutation.Data) {
        writer.name("readNotifications")
        ReadNotificationsCountAdapter.obj().toJson(writer, customScalarAdapters, value.readNotifications)
    }

    val RESPONSE_NAMES = listOf("readNotifications")
}
