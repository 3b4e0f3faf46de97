/*
 * Describes the changeNotificationPreferences mutation: the caller passes a list of
 * PreferenceParams, serializeVariables writes it as one JSON array under the preferenceParams
 * variable, and the adapter from adapter() reads the reply into Data. The reply echoes each
 * preference back as a NotificationPreference with its name and its in-app and push states.
 */
package app.graphql

import com.apollographql.apollo3.api.*

import app.graphql.adapters.NotificationPreferencesAdapter2
import app.graphql.adapters.ProviderLoginInputAdapter
import app.trading.input.NotificationCategory
import app.trading.input.PreferenceParams
import app.trading.input.PreferenceState

data class ChangeNotificationPreferencesMutation(
    val preferenceParams: List<PreferenceParams>
) :
    com.apollographql.apollo3.api.Mutation<ChangeNotificationPreferencesMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name() = "changeNotificationPreferences"

    override fun document() =
        ChangeNotificationPreferencesMutation_doc

    override fun id() = "1c70096553f31167fab6c338fb61c8d81222a8368dfc4853ea7c0e36f9290967"

    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ) {
        writer.name("preferenceParams")
        val itemAdapter = ProviderLoginInputAdapter.obj()
        // Opens the JSON array and returns an iterator over the parameters
        val iterator = writer.beginArray().let { preferenceParams.iterator() }
        // Writes one element per parameter in list order. An empty list yields an empty array,
        // which the document's [PreferenceParams!]! type accepts, while the non-null element type
        // rules out null entries.
        while (iterator.hasNext()) {
            itemAdapter.toJson(writer, customScalarAdapters, iterator.next() as PreferenceParams)
        }
        // Closing the array keeps the writer balanced with the beginArray call above, so the next
        // variable or the closing object can follow.
        writer.endArray()
    }

    override fun adapter() = NotificationPreferencesAdapter2.obj()

    data class NotificationPreference(
        val inApp: PreferenceState,
        val name: NotificationCategory,
        val push: PreferenceState
    )

    data class ChangeNotificationPreferences(
        val notificationPreferences: List<NotificationPreference>
    )

    data class Data(
        val changeNotificationPreferences: ChangeNotificationPreferences
    ) : com.apollographql.apollo3.api.Mutation.Data

    companion object {
        private const val ChangeNotificationPreferencesMutation_doc =
            "mutation changeNotificationPreferences(\$preferenceParams: [PreferenceParams!]!) { changeNotificationPreferences(input: { preferenceParams: \$preferenceParams } ) { notificationPreferences { inApp name push } } }"
    }
}
