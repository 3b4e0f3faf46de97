/*
 * One-off events for the dialog's host, each matching a result action. RatingNotChoose carries the
 * color resource id taken from RatingNotSelected.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class RateAppDialogNews : News {
    object OpenInAppReviewDialog : RateAppDialogNews()
    data class OpenFeedbackRateDialog(val rating: Int) : RateAppDialogNews()
    data class RatingNotChoose(val ratingColorId: Int) : RateAppDialogNews()
    object CloseRateAppDialog : RateAppDialogNews()
}
