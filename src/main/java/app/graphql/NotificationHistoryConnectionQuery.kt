package app.graphql

import app.graphql.adapters.GroupFilterInputAdapter
import app.graphql.adapters.NotificationHistoryResponseAdapter
import app.trading.input.NotificationCategory

/**
 * Every variable in the document is optional (no "!"). Each field therefore defaults to
 * e4.v_2.a_2.a, and callers set only the filters they need.
 */
data class NotificationHistoryConnectionQuery(
    val groupName: e4.v_2<NotificationCategory> = e4.v_2.a_2.a,
    val from: e4.v_2<Any?> = e4.v_2.a_2.a,
    val to: e4.v_2<Any?> = e4.v_2.a_2.a,
    val limit: e4.v_2<Int?> = e4.v_2.a_2.a
) :
    e4.y_2<NotificationHistoryConnectionQuery.Data> {

    override fun name() = "notificationHistoryConnection"

    override fun d() =
        NotificationHistoryConnectionQuery_doc

    override fun c() = "e3d18b9129c828d7e96ba346f6eceed72d5ec4adf96cba336dff625b0f72876a"

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2
    ) = GroupFilterInputAdapter.writeGroupFilterInput(writer, customScalarAdapters, this)

    override fun a() = e4.c_2.d(NotificationHistoryResponseAdapter)

    data class NotificationCta(
        val isDefault: Boolean,
        val kind: String,
        val link: String,
        val title: String
    )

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

    data class NotificationHistory(
        val isUnreadPresent: Boolean,
        val notifications: List<Notification?>
    )

    /**
     * Unlike the list elements, notificationHistory is non-nullable, so callers need no null check
     * on it.
     */
    data class Data(
        val notificationHistory: NotificationHistory
    ) : e4.u_2.a_2

    companion object {
        private const val NotificationHistoryConnectionQuery_doc =
            "query notificationHistoryConnection(\$groupName: PreferenceNameValues, \$from: ISO8601DateTime, \$to: ISO8601DateTime, \$limit: Int) { notificationHistory(groupName: \$groupName, from: \$from, to: \$to, limit: \$limit) { isUnreadPresent notifications { body createdAt data groupName id imageUrl readAt title notificationCtas { isDefault kind link title } } } }"
    }
}
