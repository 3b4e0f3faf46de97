/*
 * Turns the rating dialog's user events into result actions, which the reducer maps to news. A
 * send click is checked in a fixed order: network, then whether a rating was picked, then whether
 * it is below 4. Only ratings of 4 or more reach the repository. Close and cancel both store the
 * "later" flag in the saved RateAppModel.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.middleware

import android.content.Context
import app.domain.grace.AppUtils
import app.preferences.DefaultPreference
import app.viewmodel.RepositoryHolder
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.rateapp.RateAppModel
import com.elredex.domain.model.rateapp.RateAppRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogAction
import com.stopwatch.ex.rev.R
import io.sentry.Sentry
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class RateAppDialogMiddleware(
    private val context: Context,
    private val rateAppUseCase: RepositoryHolder,
    private val defaultPreference: DefaultPreference,
) : Middleware<RateAppDialogAction>() {

    /**
     * Submits the rating and, on success, marks the stored record as already rated; errors other
     * than cancellation are logged and reported, never rethrown.
     */
    private suspend fun sendRating(rating: Int) {
        try {
            val rateAppRequestModel = RateAppRequest(
                rating = rating,
            )
            val result = rateAppUseCase.repository.submitRating(
                rateAppRequestModel.text, rateAppRequestModel.rating,
            )
            if (result is Result.Success) {
                val oldRecord: RateAppModel? = defaultPreference.rateAppModel
                // If no record is stored yet, the copy is null and the preference is written as
                // null, so the flag is not kept.
                defaultPreference.rateAppModel = oldRecord?.copy(isAlreadyRatedApp = true)
            }
            if (result is Result.Failure) {
                // something went wrong
            }
        } catch (ex: CancellationException) {
            // Rethrown before the Throwable catch so that coroutine cancellation still reaches the
            // caller instead of being reported as an error.
            throw ex
        } catch (ex: Throwable) {
            Timber.e(ex)
            Sentry.captureException(ex)
        }
    }

    override suspend fun effect(action: RateAppDialogAction) = when (action) {
        is RateAppDialogAction.OnSendClicked -> {
            // The Float rating is truncated, so 3.5 becomes 3 and is treated as a low rating.
            val rating = action.rating.toInt()
            // Without a network the dialog just closes and nothing is sent or stored.
            if (!AppUtils.isNetworkConnected(context)) {
                RateAppDialogAction.CloseRateAppDialog
            } else if (rating <= 0) {
                RateAppDialogAction.RatingNotSelected(R.color.red_400)
            } else if (rating < 4) {
                RateAppDialogAction.OpenFeedbackRateDialog(rating)
            } else {
                // Awaited before returning, so the review dialog opens only after the submit ends,
                // even if it failed.
                sendRating(rating)
                RateAppDialogAction.OpenInAppReviewDialog
            }
        }

        RateAppDialogAction.OnCloseButtonClicked -> {
            val oldRecord = defaultPreference.rateAppModel
            // Closing stores the same flag as cancelling; as with the rating, a missing record
            // stays null.
            defaultPreference.rateAppModel = oldRecord?.copy(isLaterButtonClicked = true)
            RateAppDialogAction.CloseRateAppDialog
        }

        RateAppDialogAction.OnDialogCancelled -> {
            val oldRecord = defaultPreference.rateAppModel
            defaultPreference.rateAppModel = oldRecord?.copy(isLaterButtonClicked = true)
            RateAppDialogAction.CloseRateAppDialog
        }

        else -> null
    }
}
