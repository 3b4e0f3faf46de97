/*
 * Gives the base view model the flows for the feedback dialog and the injected store that handles
 * its actions. State starts from a default state whose labels are all empty.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogAction
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogNews
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogState
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class FeedbackRateDialogViewModel(feedbackRateDialogStore: FeedbackRateDialogStore) :
    BaseViewModel<FeedbackRateDialogState, FeedbackRateDialogAction, FeedbackRateDialogNews>() {
    override val stateFlow: MutableStateFlow<FeedbackRateDialogState> =
        MutableStateFlow(FeedbackRateDialogState())
    /**
     * Created with no replay or buffer, so an action or news item emitted while nothing is
     * collecting is dropped rather than delivered later.
     */
    override val actionFlow: MutableSharedFlow<FeedbackRateDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<FeedbackRateDialogNews> = MutableSharedFlow()
    override val store = feedbackRateDialogStore
}
