/*
 * Actions for the feedback dialog. User events come in, and the middleware returns
 * CloseFeedbackDialog so the reducer can emit the matching news.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class FeedbackRateDialogAction : Action {
    data class OnScreenOpened(var rating: Int): FeedbackRateDialogAction()
    object OnDialogCancelled : FeedbackRateDialogAction()
    object OnCloseButtonClicked: FeedbackRateDialogAction()
    data class SharedFeedbackClicked(val feedback: String) : FeedbackRateDialogAction()
    object CloseFeedbackDialog : FeedbackRateDialogAction()
}
