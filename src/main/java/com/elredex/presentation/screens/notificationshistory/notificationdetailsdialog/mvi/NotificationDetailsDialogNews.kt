/*
 * One-off outputs from the reducer. UpdateCtas hands the mapped CTA list onward, since the state
 * keeps no CTAs, and OnCtaClicked passes on the clicked deep link.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationCtaUi

sealed class NotificationDetailsDialogNews : News {
    data class UpdateCtas(val ctas: List<NotificationCtaUi>) : NotificationDetailsDialogNews()
    data class OnCtaClicked(val deepLink: String) : NotificationDetailsDialogNews()
}
