/*
 * Handles the top-level data object of the notification-preferences mutation and passes the nested
 * changeNotificationPreferences object to NotificationPreferencesAdapter, wrapped with obj().
 * Unlike the deletion mutation's data adapter, this payload is required. There is no nullable()
 * wrapper, so a JSON null is not accepted for it, and a missing key fails at the !! when Data is
 * built.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.ChangeNotificationPreferencesMutation.Data as ChangeNotificationPreferencesData
import app.graphql.ChangeNotificationPreferencesMutation.ChangeNotificationPreferences as ChangeNotificationPreferencesPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationPreferencesAdapter2: Adapter<ChangeNotificationPreferencesData>  {
    val RESPONSE_NAMES: List<String> = listOf("changeNotificationPreferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeNotificationPreferencesData {
        var changeNotificationPreferences: ChangeNotificationPreferencesPayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> changeNotificationPreferences = NotificationPreferencesAdapter
                    .obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // changeNotificationPreferences!! throws NullPointerException if the key never appeared in
        // the object.
        return ChangeNotificationPreferencesData(
            changeNotificationPreferences = changeNotificationPreferences!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeNotificationPreferencesData) {
        writer.name("changeNotificationPreferences")
        NotificationPreferencesAdapter
            .obj().toJson(writer, customScalarAdapters, value.changeNotificationPreferences)
    }
}
