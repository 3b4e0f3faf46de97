/*
 * Applies dialog actions to state. UpdateDialogNotification copies the title, description, date,
 * read flag and image URL into the state and emits the CTAs as news. OnCtaClicked only emits its
 * deep link as news. Other actions, such as OnScreenOpened, yield neither, since the middleware
 * handles them.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class NotificationDetailsDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<NotificationDetailsDialogState, NotificationDetailsDialogAction, NotificationDetailsDialogNews> {

    override suspend fun reduce(
        oldState: NotificationDetailsDialogState,
        action: NotificationDetailsDialogAction
    ): ReducerResult<NotificationDetailsDialogState?, NotificationDetailsDialogNews?> {
        return when (action) {
            is NotificationDetailsDialogAction.UpdateDialogNotification -> {
                // The model's id, group name and read-all flag are dropped here; only these five
                // fields reach the state.
                ReducerResult(
                    oldState.copy(
                        title = action.notification.title,
                        description = action.notification.description,
                        date = action.notification.date,
                        isRead = action.notification.isRead,
                        imageUrl = action.notification.imageUrl
                    ),
                    NotificationDetailsDialogNews.UpdateCtas(action.notification.ctas)
                )
            }
            is NotificationDetailsDialogAction.OnCtaClicked -> {
                // The state slot is null, so a click yields only news.
                ReducerResult(null, NotificationDetailsDialogNews.OnCtaClicked(action.deepLink))
            }
            else -> {
                ReducerResult(null, null)
            }
        }
    }
}
