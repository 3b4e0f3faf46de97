/*
 * Reduces feedback dialog actions into a new state and news. Opening fills in the localized
 * labels, and CloseFeedbackDialog returns no state together with the close news.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class FeedbackRateDialogReducer(
  private val labelHelper: LabelHelper
) : Reducer<FeedbackRateDialogState, FeedbackRateDialogAction, FeedbackRateDialogNews> {
    /**
     * Actions other than opening and closing produce neither state nor news.
     */
    override suspend fun reduce(
        state: FeedbackRateDialogState,
        action: FeedbackRateDialogAction
    ): Pair<FeedbackRateDialogState?, FeedbackRateDialogNews?> = when (action){
        is FeedbackRateDialogAction.OnScreenOpened ->{
            // The positional copy fills the state's first four constructor parameters in
            // declaration order with the title, placeholder, share and close labels.
            state.copy(
                labelHelper.getLabel("mobile.in_app_review.form_title"),
                labelHelper.getLabel("mobile.in_app_review.form_text_input_placeholder"),
                labelHelper.getLabel("mobile.in_app_review.share_feedback"),
                labelHelper.getLabel("mobile.in_app_review.close")
            ) to null
        }
        is FeedbackRateDialogAction.CloseFeedbackDialog -> null to FeedbackRateDialogNews.CloseFeedbackDialog
        else -> null to null
    }
}
