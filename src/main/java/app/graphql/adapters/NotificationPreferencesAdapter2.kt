package app.graphql.adapters

import app.graphql.ChangeNotificationPreferencesMutation.ChangeNotificationPreferencesData
import app.graphql.ChangeNotificationPreferencesMutation.ChangeNotificationPreferencesPayload
import app.graphql.runtime.Adapter
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

object NotificationPreferencesAdapter2: Adapter<ChangeNotificationPreferencesData>  {
    /**
     * Index 0 is the only match; any other selectName result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("changeNotificationPreferences")

    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): ChangeNotificationPreferencesData {
        var changeNotificationPreferences: ChangeNotificationPreferencesPayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() in this chain, unlike the other fields, so a JSON null is
                // not accepted here.
                0 -> changeNotificationPreferences = NotificationPreferencesAdapter
                    .notNull().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // This field is required: a missing key throws NullPointerException.
        return ChangeNotificationPreferencesData(
            changeNotificationPreferences = changeNotificationPreferences!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: ChangeNotificationPreferencesData) {
        writer.name("changeNotificationPreferences")
        // Uses the same notNull() chain as fromJson so that writing and reading stay symmetric.
        NotificationPreferencesAdapter
            .notNull().toJson(writer, customScalarAdapters, value.changeNotificationPreferences)
    }
}
