/*
 * Builds the mutation that sends an optional list of notification ids to readNotifications and
 * reads the returned readNotificationsCount through ReadNotificationsAdapter. serializeVariables
 * writes the id list only when it is present. The reply becomes Data, which holds a non-null
 * count.
 */
package app.graphql

import app.graphql.adapters.ReadNotificationsAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Defaults to Optional.Absent, which b treats as absent, so no variables are written at all.
 */
data class ReadNotificationsMutation(val notificationsIds: Optional<List<String>?> = Optional.Absent) :
    Mutation<ReadNotificationsMutation.Data> {

    override fun adapter(): ObjectAdapter<Data> = ReadNotificationsAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (notificationsIds is Optional.Present<List<String>?>) {
            writer.name("notificationsIds")
            // The adapter chain handles both present cases: Present(null) writes null, and
            // Present(listOf("a", "b")) writes the array ["a", "b"], with each entry a string for
            // the [ID!] type in document().
            ListAdapter(StringAdapter).nullable().present()
                .toJson(writer, customScalarAdapters, notificationsIds)
        }
    }

    /**
     * A fixed identifier returned alongside document(); both are constant strings, so changing the
     * query text does not change this id.
     */
    override fun id(): String = "94e885e07b6651590c054b06d9955b0c5938b701d654e7bfc3df0ce97beb438d"

    override fun document(): String =
        "mutation readNotifications(\$notificationsIds: [ID!]) { readNotifications(input: { notificationsIds: \$notificationsIds } ) { readNotificationsCount } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name() = "readNotifications"

    data class Data(
        val readNotifications: ReadNotifications,
    ) : com.apollographql.apollo3.api.Mutation.Data


    data class ReadNotifications(
        val readNotificationsCount: Int,
    )
}
