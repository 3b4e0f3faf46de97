/*
 * Converts the notification history result of the unread-check query, which carries a single
 * required isUnreadPresent boolean, between JSON and its NotificationHistory object. fromJson
 * loops until selectName gives no match, then checks the field; toJson writes that one field.
 */
package app.graphql.adapters

import app.graphql.ContainsUnreadNotificationConnectionQuery
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IsUnreadPresentAdapter : com.apollographql.apollo3.api.Adapter<ContainsUnreadNotificationConnectionQuery.NotificationHistory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainsUnreadNotificationConnectionQuery.NotificationHistory {
        var isUnreadPresent: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isUnreadPresent = BooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A response without isUnreadPresent makes this !! throw a NullPointerException, so a
        // partial object fails here instead of turning into false.
        val __isUnreadPresent = isUnreadPresent!!

        return ContainsUnreadNotificationConnectionQuery.NotificationHistory(
            isUnreadPresent = __isUnreadPresent
        )


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainsUnreadNotificationConnectionQuery.NotificationHistory) {

        writer.name("isUnreadPresent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUnreadPresent)
    }

    /**
     * With a single entry, selectName yields 0 for isUnreadPresent, and any other result ends the
     * read loop.
     */
    private val RESPONSE_NAMES = listOf("isUnreadPresent")
}
