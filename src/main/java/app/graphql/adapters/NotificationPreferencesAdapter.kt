/*
 * Converts the ChangeNotificationPreferences object of a ChangeNotificationPreferencesMutation
 * response, which holds one array of preferences. fromJson fills an ArrayList element by element
 * through NotificationSettingsAdapter wrapped in obj(), and toJson writes the list back through
 * the same adapter, so both directions must keep naming one element adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.ChangeNotificationPreferencesMutation

object NotificationPreferencesAdapter : com.apollographql.apollo3.api.Adapter<ChangeNotificationPreferencesMutation.ChangeNotificationPreferences> {
    val RESPONSE_NAMES: List<String> = listOf("notificationPreferences")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): ChangeNotificationPreferencesMutation.ChangeNotificationPreferences {
        var notificationPreferences: ArrayList<ChangeNotificationPreferencesMutation.NotificationPreference>? = null
        // Any index other than 0 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    val preferenceAdapter = NotificationSettingsAdapter.obj()
                    // reader.beginArray() and reader.endArray() bracket the element loop and must stay paired.
                    reader.beginArray()
                    // The list is created only after beginArray has run; a repeated key starts a
                    // new list, and an empty JSON array gives an empty list.
                    notificationPreferences = ArrayList()
                    while (reader.hasNext()) {
                        notificationPreferences.add(preferenceAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // notificationPreferences is required: if the key never appeared, !! throws
        // NullPointerException.
        return ChangeNotificationPreferencesMutation.ChangeNotificationPreferences(
            notificationPreferences!!
        )
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ChangeNotificationPreferencesMutation.ChangeNotificationPreferences
    ) {
        writer.name("notificationPreferences")
        // The element adapter is fetched once and reused for every element rather than on each
        // iteration.
        val preferenceAdapter = NotificationSettingsAdapter.obj()
        // beginArray and the writer.endArray() after the loop must stay paired. Elements are written in
        // list order through NotificationSettingsAdapter.
        val iterator = writer.beginArray().let { value.notificationPreferences.iterator() }
        while (iterator.hasNext()) {
            preferenceAdapter.toJson(writer, customScalarAdapters, iterator.next())
        }
        writer.endArray()
    }
}
