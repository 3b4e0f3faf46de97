/*
 * Asks the server whether any notification is unread. It requests notificationHistory with limit 1
 * and reads only its isUnreadPresent flag. The query takes no variables, so serializeVariables
 * writes nothing and all instances are interchangeable.
 */
package app.graphql

import app.graphql.adapters.NotificationHistoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Whether the user has unread notifications, written from its callers (ApolloPayloadRemote,
 * NotificationHistoryAdapter, IsUnreadPresentAdapter).
 */
class ContainsUnreadNotificationConnectionQuery : Query<ContainsUnreadNotificationConnectionQuery.ContainsUnreadData> {
    override fun adapter(): Adapter<ContainsUnreadData> = NotificationHistoryAdapter.obj()

    /**
     * Nothing is written because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun id(): String = "containsUnreadNotificationConnection"

    override fun document(): String =
        "query containsUnreadNotificationConnection { notificationHistory(limit: 1) { isUnreadPresent } }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun name(): String = "containsUnreadNotificationConnection"

    /**
     * The query holds no state, so equality and hashing go by class alone: any two instances
     * compare equal and share one hash.
     */
    override fun equals(other: Any?): Boolean = other is ContainsUnreadNotificationConnectionQuery

    override fun hashCode(): Int = ContainsUnreadNotificationConnectionQuery::class.hashCode()

    data class ContainsUnreadData(val notificationHistory: NotificationHistory) : Query.Data

    data class NotificationHistory(val isUnreadPresent: Boolean)
}
