/*
 * Turns a notification into the dialog's display model and sends analytics as actions pass
 * through. On OnScreenOpened it sends an open event, maps the notification and returns
 * UpdateDialogNotification for the reducer. During mapping each CTA gets text and background
 * resources chosen by its kind. Mapping also writes the kind field, which OnCtaClicked later
 * reports, so a click event carries whatever kind the last mapping left there.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.middleware

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogAction
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationCtaUi
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationDetailsUiModel
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.stopwatch.ex.rev.R
import analytics.SendAnalyticsEvent
import analyticsmappers.toAnalyticsGroup

class NotificationDetailsDialogMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<NotificationDetailsDialogAction>() {

    // Kind of the last mapped CTA, reported when a CTA is clicked
    var kind: String = ""

    /**
     * Builds the display model field by field, keeping the CTA order. The kind field is
     * overwritten once per CTA, so with CTAs of kinds A then B it ends up holding B. A
     * notification with no CTAs leaves it unchanged.
     */
    private fun mapToUiModel(notification: NotificationUiModel): NotificationDetailsUiModel {
        val ctaList = notification.ctas.map { cta ->
            kind = cta.kind
            NotificationCtaUi(
                isDefault = cta.isDefault,
                kind = cta.kind,
                link = cta.link,
                title = cta.title,
                textColorId = getTextColorId(cta.kind),
                backgroundColorId = getBackgroundColorId(cta.kind)
            )
        }
        return NotificationDetailsUiModel(
            id = notification.id,
            title = notification.title,
            description = notification.description,
            date = notification.date,
            isRead = notification.isRead,
            imageUrl = notification.imageUrl,
            needShowReadAllButton = notification.needShowReadAllButton,
            ctas = ctaList,
            groupName = notification.groupName
        )
    }

    /**
     * Each of the three known kinds has its own background drawable, and any other string falls to
     * bg_round_blue_400_ripple.
     */
    private fun getBackgroundColorId(kind: String): Int {
        return when (kind) {
            "primaryWhiteBordered" -> R.drawable.bg_round_transparent_blue_400_border_100
            "secondary" -> R.drawable.bg_round_transparent_100
            "primaryWhite" -> R.drawable.bg_round_8
            else -> R.drawable.bg_round_blue_400_ripple
        }
    }

    /**
     * All three known kinds share blue_400 text and every other kind gets grey_100. So "secondary"
     * draws blue_400 on bg_round_transparent_100, while an unknown kind draws grey_100 on the
     * ripple background.
     */
    private fun getTextColorId(kind: String): Int {
        return when (kind) {
            "primaryWhite" -> R.color.blue_400
            "secondary" -> R.color.blue_400
            "primaryWhiteBordered" -> R.color.blue_400
            else -> R.color.grey_100
        }
    }

    override suspend fun effect(action: NotificationDetailsDialogAction): NotificationDetailsDialogAction? {
        return when (action) {
            is NotificationDetailsDialogAction.OnScreenOpened -> {
                val analyticsEvent = AnalyticsEvent.OpenInboxNotification(
                    category = action.notification.groupName.toAnalyticsGroup(),
                    notificationId = action.notification.id
                )
                sendAnalyticsEvent.send(analyticsEvent)
                return NotificationDetailsDialogAction.UpdateDialogNotification(
                    mapToUiModel(action.notification)
                )
            }
            is NotificationDetailsDialogAction.OnCtaClicked -> {
                // The action's deepLink is not read here; the event takes the kind field. The
                // reducer turns the same action into OnCtaClicked news carrying the link.
                sendAnalyticsEvent.send(AnalyticsEvent.ClickOnNotificationButton(kind))
                null
            }
            else -> null
        }
    }
}
