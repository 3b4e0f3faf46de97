/*
 * Immutable screen state for notification settings: the toolbar and block titles, a styled flag
 * label and the inbox notification types. Every field starts empty until a reducer produces a
 * filled copy.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.mvi

import android.text.SpannableStringBuilder
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model.NotificationTypeUiModel

data class NotificationSettingsState(
    val toolbarTitle: String = "",
    val appNotificationBlockTitle: String = "",
    val appNotificationBlockItemLabel: String = "",
    val appNotificationBlockFlagLabel: SpannableStringBuilder = SpannableStringBuilder(),
    val inboxNotificationBlockTitle: String = "",
    val inboxNotificationBlockDataList: List<NotificationTypeUiModel> = listOf()
) : State
