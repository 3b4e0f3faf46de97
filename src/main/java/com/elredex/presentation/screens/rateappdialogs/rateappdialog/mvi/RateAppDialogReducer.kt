/*
 * Maps a dialog action to a pair of optional new state and optional news. Only OnScreenOpened
 * changes state, filling the title and button labels from LabelHelper. The four result actions
 * from the middleware each become the matching news with no state change.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

class RateAppDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<RateAppDialogState, RateAppDialogAction, RateAppDialogNews> {
    override suspend fun reduce(
        state: RateAppDialogState,
        action: RateAppDialogAction
    ) = when (action) {
        RateAppDialogAction.OnScreenOpened -> {
            val newState = state.copy(
                rateTitleLabel = labelHelper.getLabel("mobile.in_app_review.enjoying_app.title"),
                sendButtonLabel = labelHelper.getLabel("mobile.in_app_review.send_button"),
                closeButtonLabel = labelHelper.getLabel("mobile.in_app_review.close"),

                )
            // Opening the screen only fills the labels, so no news is sent.
            Pair(newState, null)
        }

        RateAppDialogAction.OpenInAppReviewDialog -> Pair(null, RateAppDialogNews.OpenInAppReviewDialog)
        is RateAppDialogAction.OpenFeedbackRateDialog -> Pair(null, RateAppDialogNews.OpenFeedbackRateDialog(action.rating))
        is RateAppDialogAction.RatingNotSelected -> Pair(null, RateAppDialogNews.RatingNotChoose(action.ratingColorId))
        // Any other action, such as OnSendClicked, gives two nulls; the middleware's effect
        // handles those.
        RateAppDialogAction.CloseRateAppDialog -> Pair(null, RateAppDialogNews.CloseRateAppDialog)
        else -> Pair(null, null)
    }
}
