/*
 * Holds the four label texts the feedback dialog renders; each is an empty string until a state
 * update replaces it.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi

import com.elredex.presentation.base.mvi.State

data class FeedbackRateDialogState constructor(
    val rateTitleLabel: String = "",
    val feedbackHintLabel: String = "",
    val shareFeedbackButtonLabel: String = "",
    val closeButtonLabel: String = ""
): State {
}
