/*
 * The user events the rate dialog raises, and the result actions the middleware returns for them.
 * OnSendClicked carries the raw star rating as a Float, which the middleware truncates to an Int.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class RateAppDialogAction : Action {
    object OnScreenOpened : RateAppDialogAction()
    object OnDialogCancelled : RateAppDialogAction()
    object OnCloseButtonClicked : RateAppDialogAction()
    data class OnSendClicked(val rating: Float) : RateAppDialogAction()

    // Result middleware
    object OpenInAppReviewDialog : RateAppDialogAction()
    data class RatingNotSelected(val ratingColorId: Int) : RateAppDialogAction()
    data class OpenFeedbackRateDialog(val rating: Int) : RateAppDialogAction()
    object CloseRateAppDialog : RateAppDialogAction()
}
