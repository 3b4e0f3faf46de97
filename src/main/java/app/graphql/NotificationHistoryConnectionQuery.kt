/*
 * Describes the notificationHistory query: four optional filters become variables, namely the
 * category, the time range and the result limit. serializeVariables hands the whole query object
 * to GroupFilterInputAdapter to write them, and adapter() supplies the reader for the reply. The
 * reply is a NotificationHistory holding an unread flag and a list of notifications, each with its
 * call-to-action entries. For example, NotificationHistoryConnectionQuery(limit =
 * Optional.Present(20)) sets only the limit and leaves the other three Absent.
 */
package app.graphql

import com.apollographql.apollo3.api.*

import app.graphql.adapters.GroupFilterInputAdapter
import app.graphql.adapters.NotificationHistoryResponseAdapter
import app.trading.input.NotificationCategory

/**
 * Every variable in the document is optional (no "!"). Each field therefore defaults to
 * com.apollographql.apollo3.api.Optional.Absent, and callers set only the filters they need.
 */
data class NotificationHistoryConnectionQuery(
    val groupName: com.apollographql.apollo3.api.Optional<NotificationCategory?> = com.apollographql.apollo3.api.Optional.Absent,
    val from: com.apollographql.apollo3.api.Optional<Any?> = com.apollographql.apollo3.api.Optional.Absent,
    val to: com.apollographql.apollo3.api.Optional<Any?> = com.apollographql.apollo3.api.Optional.Absent,
    val limit: com.apollographql.apollo3.api.Optional<Int?> = com.apollographql.apollo3.api.Optional.Absent
) :
    com.apollographql.apollo3.api.Query<NotificationHistoryConnectionQuery.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name() = "notificationHistoryConnection"

    override fun document() =
        NotificationHistoryConnectionQuery_doc

    override fun id() = "e3d18b9129c828d7e96ba346f6eceed72d5ec4adf96cba336dff625b0f72876a"

    /**
     * Delegates all variable writing to GroupFilterInputAdapter with this instance, so how each
     * Absent or Present filter appears in the JSON is decided only by that adapter's code.
     */
    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ) = GroupFilterInputAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun adapter() = NotificationHistoryResponseAdapter.obj()

    data class NotificationCta(
        val isDefault: Boolean,
        val kind: String,
        val link: String,
        val title: String
    )

    /**
     * Fields whose scalar has no mapped Kotlin type, such as createdAt, readAt and data, are held
     * as Any, so callers must cast them. notificationCtas may contain null entries.
     */
    data class Notification(
        val body: String,
        val createdAt: Any,
        val data: Any?,
        val groupName: NotificationCategory,
        val id: String,
        val imageUrl: String?,
        val readAt: Any?,
        val title: String?,
        val notificationCtas: List<NotificationCta?>
    )

    /**
     * notifications allows null elements, so readers must skip nulls as well as handle an empty
     * list.
     */
    data class NotificationHistory(
        val isUnreadPresent: Boolean,
        val notifications: List<Notification?>
    )

    data class Data(
        val notificationHistory: NotificationHistory
    ) : com.apollographql.apollo3.api.Query.Data

    companion object {
        private const val NotificationHistoryConnectionQuery_doc =
            "query notificationHistoryConnection(\$groupName: PreferenceNameValues, \$from: ISO8601DateTime, \$to: ISO8601DateTime, \$limit: Int) { notificationHistory(groupName: \$groupName, from: \$from, to: \$to, limit: \$limit) { isUnreadPresent notifications { body createdAt data groupName id imageUrl readAt title notificationCtas { isDefault kind link title } } } }"
    }
}
