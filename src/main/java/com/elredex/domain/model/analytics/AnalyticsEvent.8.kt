package com.elredex.domain.model.analytics

// Notification-related event variants of the AnalyticsEvent sealed class.
sealed class AnalyticsEvent {
    data class OpenInboxNotification(val category: String, val notificationId: String) : AnalyticsEvent()
    /**
     * Events without parameters are singleton objects, so every occurrence is the same instance.
     */
    object OpenNotificationSettings : AnalyticsEvent()
    data class ClickOnDivesPermission(val status: String) : AnalyticsEvent()
    /**
     * Push and inbox states are strings rather than booleans, so callers decide their exact text.
     */
    data class OpenedNotificationCategorySettings(val category: String, val push: String, val inbox: String) : AnalyticsEvent()
    data class ChangeNotificationCategorySettings(val category: String, val push: String, val inbox: String) : AnalyticsEvent()
    data class ClickOnNotificationButton(val cta: String) : AnalyticsEvent()
    object AllowNotificationsClicked : AnalyticsEvent()
    object NotAllowNotificationsClicked : AnalyticsEvent()
    data class SetNotifications(val fromPlace: String) : AnalyticsEvent()
    data class SendInternetStatus(val quality: String) : AnalyticsEvent()
}
