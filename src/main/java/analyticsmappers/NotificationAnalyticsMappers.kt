package analyticsmappers

import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType

// The values the notification screens' analytics events carry: a category or group in lower case,
// a switch as "on"/"off".

fun CustomizeNotificationSettingsUiType.toAnalyticsCategory(): String = name.lowercase()

fun InboxNotificationType.toAnalyticsGroup(): String = name.lowercase()

fun Boolean.toAnalyticsState(): String = if (this) "on" else "off"
