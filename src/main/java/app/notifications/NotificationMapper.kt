/*
 * Converts a GraphQL notification history list into domain results. Null notifications and null
 * CTAs are dropped. A notification counts as read when its read timestamp is present. Its group is
 * mapped to an inbox type through the enum ordinal.
 */
package app.notifications

import app.graphql.NotificationHistoryConnectionQuery
import com.elredex.domain.model.notifications.NotificationCta
import com.elredex.domain.model.notifications.NotificationResult
import com.elredex.domain.model.user.InboxNotificationType

object NotificationMapper {
    fun toNotificationResults(
        notifications: List<NotificationHistoryConnectionQuery.Notification?>?
    ): ArrayList<NotificationResult> {
        // A null list yields an empty ArrayList, and the surviving entries keep their input order.
        return notifications.orEmpty().mapNotNullTo(ArrayList()) { notification ->
            notification?.let {
                NotificationResult(
                    id = it.id,
                    body = it.body,
                    createdAt = it.createdAt.toString(),
                    groupName = mapNotificationType(it.groupName.ordinal),
                    imageUrl = it.imageUrl,
                    isRead = it.readAt != null,
                    title = it.title,
                    ctas = it.notificationCtas.filterNotNull().map { cta ->
                        NotificationCta(
                            isDefault = cta.isDefault,
                            kind = cta.kind,
                            link = cta.link,
                            title = cta.title
                        )
                    }
                )
            }
        }
    }

    // The notification group is matched by its declaration order.
    private fun mapNotificationType(groupOrdinal: Int): InboxNotificationType {
        // For example, ordinal 3 maps to ANNOUNCEMENTS, while any ordinal of 6 or more falls to
        // NOTHING; reordering the source enum silently changes the result.
        return when (groupOrdinal) {
            0 -> InboxNotificationType.ACTIVITY
            1 -> InboxNotificationType.SECURITY
            2 -> InboxNotificationType.TRADING_ACTIVITY
            3 -> InboxNotificationType.ANNOUNCEMENTS
            4 -> InboxNotificationType.MARKETING
            5 -> InboxNotificationType.ANALYTICS
            else -> InboxNotificationType.NOTHING
        }
    }

}
