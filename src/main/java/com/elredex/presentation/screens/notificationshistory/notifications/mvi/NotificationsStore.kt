/*
 * Assembles the notifications screen store by handing its constructor dependencies to four
 * middlewares and one reducer. It assigns them to the middlewares and reducer properties inherited
 * from Store. Every parameter ends up in at least one of these objects. Apart from this wiring,
 * the class adds no behavior of its own.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.mvi

import android.content.Context
import analytics.SendAnalyticsEvent
import app.deeplink.DeepLinkResolver
import delay.DelayUseCase
import app.domain.usecase.UserAccessor
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.notificationshistory.notifications.middleware.NotificationReadStatusMiddleware
import com.elredex.presentation.screens.notificationshistory.notifications.middleware.NotificationsCachedMiddleware
import com.elredex.presentation.screens.notificationshistory.notifications.middleware.NotificationsMiddleware
import com.elredex.presentation.screens.notificationshistory.notifications.middleware.NotificationsNewMiddleware
import labels.LabelHelper
import notifications.SendNotificationUseCase as ChartUseCase
import notifications.GetCachedNotificationsUseCase
import notifications.GetNewNotificationsUseCase
import notifications.GetFirstNotificationsUseCase as OrderUseCase
import notifications.GetMoreNotificationsUseCase as PositionUseCase
import app.date.DateLabelFormatter

/**
 * The dependencies are plain constructor parameters, not properties, so the store keeps no
 * reference to them. After construction only the middlewares and the reducer built in init hold
 * them.
 */
open class NotificationsStore(
    context: Context,
    labelHelper: LabelHelper,
    getFirstNotificationsUseCase: OrderUseCase,
    getMoreNotificationsUseCase: PositionUseCase,
    getCachedNotificationsUseCase: GetCachedNotificationsUseCase,
    sendNotificationUseCase: ChartUseCase,
    notificationsHelper: DateLabelFormatter,
    getNewNotificationsUseCase: GetNewNotificationsUseCase,
    delayUseCase: DelayUseCase,
    getUserDataUseCase: UserAccessor,
    deepLinkHelper: DeepLinkResolver,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<NotificationsState, NotificationsAction, NotificationsNews>() {

    init {
        // The list order is main, cached, new, then read-status. context goes to both the main and
        // the new middleware. The use case imported as ChartUseCase reaches only
        // NotificationReadStatusMiddleware.
        middlewares = listOf<Middleware<NotificationsAction>>(
            NotificationsMiddleware(
                context,
                labelHelper,
                getFirstNotificationsUseCase,
                getMoreNotificationsUseCase,
                notificationsHelper,
                getUserDataUseCase,
                deepLinkHelper,
                sendAnalyticsEvent
            ),
            NotificationsCachedMiddleware(getCachedNotificationsUseCase),
            NotificationsNewMiddleware(
                context,
                getNewNotificationsUseCase,
                delayUseCase
            ),
            NotificationReadStatusMiddleware(sendNotificationUseCase),
        )

        // The same labelHelper instance is passed to both NotificationsMiddleware and this
        // reducer.
        reducer = NotificationsReducer(labelHelper)
    }
}
