/*
 * Wires up the dialog's store at construction: one middleware for analytics and mapping, then the
 * reducer, both built from the injected helpers.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.middleware.NotificationDetailsDialogMiddleware
import labels.LabelHelper
import analytics.SendAnalyticsEvent

open class NotificationDetailsDialogStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<NotificationDetailsDialogState, NotificationDetailsDialogAction, NotificationDetailsDialogNews>() {

    init {
        // The single middleware instance, and so its kind field, lives as long as this store, so
        // clicks report the kind from this store's last mapping.
        setMiddlewares(
            listOf(
                NotificationDetailsDialogMiddleware(sendAnalyticsEvent)
            )
        )
        setReducer(NotificationDetailsDialogReducer(labelHelper))
    }
}
