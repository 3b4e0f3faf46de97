/*
 * One-off event that tells the view to close the feedback dialog.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class FeedbackRateDialogNews : News {
    object CloseFeedbackDialog: FeedbackRateDialogNews()
}
