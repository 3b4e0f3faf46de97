/*
 * Inbox notification categories, each tagged with an integer order.
 */
package com.elredex.domain.model.user

enum class InboxNotificationType(val order: Int) {
    ACTIVITY(0),
    SECURITY(1),
    ANALYTICS(2),
    TRADING_ACTIVITY(3),
    ANNOUNCEMENTS(4),
    MARKETING(5),
    /**
     * NOTHING has order -1, outside the 0 to 5 range of the other categories.
     */
    NOTHING(-1)
}
