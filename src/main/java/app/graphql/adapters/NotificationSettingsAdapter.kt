/*
 * Maps one notification preference between JSON and the model, turning the enum fields inApp, name
 * and push to and from plain strings.
 */
package app.graphql.adapters

import app.graphql.ChangeNotificationPreferencesMutation.NotificationPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.trading.input.NotificationCategory
import app.trading.input.PreferenceState

object NotificationSettingsAdapter: Adapter<NotificationPreference> {

    val RESPONSE_NAMES: List<String> = listOf("inApp", "name", "push")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreference {
        var inApp: PreferenceState? = null
        var name: NotificationCategory? = null
        var push: PreferenceState? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nextString()!! rejects a JSON null for the enum value, and the string is then
                // handed to safeValueOf for conversion.
                0 -> inApp = PreferenceState.safeValueOf(reader.nextString()!! )
                1 -> name = NotificationCategory.safeValueOf(reader.nextString()!! )
                2 -> push = PreferenceState.safeValueOf(reader.nextString()!! )
                else -> break
            }
        }

        // All three fields are required, so a key absent from the object throws here.
        return NotificationPreference(
            inApp = inApp!!,
            name = name!!,
            push = push!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationPreference) {
        // Enums are written as their rawValue strings, the same plain-string shape that fromJson
        // reads with nextString.
        writer.name("inApp")
        writer.value(value.inApp.rawValue)

        writer.name("name")
        writer.value(value.name.rawValue)

        writer.name("push")
        writer.value(value.push.rawValue)

    }
}
