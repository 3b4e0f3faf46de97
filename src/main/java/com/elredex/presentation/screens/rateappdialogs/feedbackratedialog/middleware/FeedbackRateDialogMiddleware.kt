/*
 * Handles the side effects of the feedback-rating dialog. OnScreenOpened stores the chosen rating
 * in currentRating. Share, close and cancel then send that rating to the repository and return
 * CloseFeedbackDialog, which the reducer turns into news. OnScreenOpened must arrive first, or the
 * rating sent is 0. Close and cancel also mark the stored rate-app model as later-clicked.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.middleware

import android.content.Context
import app.domain.grace.AppUtils
import app.preferences.DefaultPreference
import app.viewmodel.RepositoryHolder
import com.elredex.domain.model.rateapp.RateAppRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogAction
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogAction.CloseFeedbackDialog
import io.sentry.Sentry
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class FeedbackRateDialogMiddleware(
    private val context: Context,
    private val rateAppUseCase: RepositoryHolder,
    private val defaultPreference: DefaultPreference,
) : Middleware<FeedbackRateDialogAction>() {

    /**
     * State shared between actions: it is set by OnScreenOpened and read by every later send.
     */
    var currentRating: Int = 0

    override suspend fun effect(action: FeedbackRateDialogAction): FeedbackRateDialogAction? = when(action){
        is FeedbackRateDialogAction.OnScreenOpened ->{
            currentRating = action.rating
            null
        }
        is FeedbackRateDialogAction.SharedFeedbackClicked -> {
            // Text is sent only when online and not blank. For example, "  " sends the rating with
            // null text, but the dialog still closes.
            if(AppUtils.isNetworkConnected(context) && action.feedback.isNotBlank()){
                sendRating(currentRating, action.feedback)
                CloseFeedbackDialog
            } else {
                sendRating(currentRating)
                CloseFeedbackDialog
            }
        }
        is FeedbackRateDialogAction.OnCloseButtonClicked -> {
            sendRating(currentRating)
            // When no model is stored, the safe call gives null, so null is written back.
            defaultPreference.rateAppModel = defaultPreference.rateAppModel?.copy(isLaterButtonClicked = true)
            CloseFeedbackDialog
        }
        is FeedbackRateDialogAction.OnDialogCancelled -> {
            sendRating(currentRating)
            defaultPreference.rateAppModel = defaultPreference.rateAppModel?.copy(isLaterButtonClicked = true)
            CloseFeedbackDialog
        }
        else -> null
    }

    /**
     * Failures are logged and reported but not rethrown, so the caller still returns
     * CloseFeedbackDialog. Cancellation is rethrown so coroutine cancellation still propagates.
     */
    private suspend fun sendRating(rating: Int, text: String? = null) {
        val request = RateAppRequest(rating, text)
        try {
            // The repository takes the text first and the rating second.
            rateAppUseCase.repository.rateApp(request.text, request.rating)
       } catch (e: CancellationException) {
            throw e
       } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
        }
    }
}
