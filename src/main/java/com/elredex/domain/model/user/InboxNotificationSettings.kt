/*
 * Pairs one inbox notification category with its push setting and its inbox setting.
 */
package com.elredex.domain.model.user

data class InboxNotificationSettings(
    val inboxNotificationNameType: InboxNotificationType,
    val pushNotificationSetting: NotificationSettingsType,
    val inboxNotificationSetting: NotificationSettingsType,
)
