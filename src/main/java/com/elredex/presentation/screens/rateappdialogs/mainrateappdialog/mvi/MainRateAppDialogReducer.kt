/*
 * Turns dialog actions into a new state and a news event. Opening the screen fills the four labels
 * from LabelHelper and emits ShowInfo with the success icon and the message passed in. Rate-now
 * and close produce only news, with a null state. Every other action gives null for both.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class MainRateAppDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<MainRateAppDialogState, MainRateAppDialogAction, MainRateAppDialogNews> {

    override suspend fun reduce(state: MainRateAppDialogState, action: MainRateAppDialogAction): ReducerResult<MainRateAppDialogState?, MainRateAppDialogNews?> {
        // OnLaterClicked and OnDialogCancelled reach the else branch here, because the middleware
        // turns them into CloseMainRateDialog. The explicit type arguments on the news-only
        // results keep the state parameter nullable.
        return when (action) {
            is MainRateAppDialogAction.OnScreenOpened -> ReducerResult(
                state.copy(
                    rateTitleLabel = labelHelper.getLabel("mobile.in_app_review.enjoying_app.title"),
                    rateDescriptionLabel = labelHelper.getLabel("mobile.in_app_review.request_description"),
                    rateNowButton = labelHelper.getLabel("mobile.in_app_review.rate_button"),
                    laterButton = labelHelper.getLabel("mobile.in_app_review.later_button")
                ),
                MainRateAppDialogNews.ShowInfo(R.drawable.ic_success_info, action.infoMessage)
            )
            is MainRateAppDialogAction.OnRateNowClicked -> ReducerResult<MainRateAppDialogState?, MainRateAppDialogNews?>(null, MainRateAppDialogNews.OpenRateAppDialog)
            is MainRateAppDialogAction.CloseMainRateDialog -> ReducerResult<MainRateAppDialogState?, MainRateAppDialogNews?>(null, MainRateAppDialogNews.CloseMainRateDialog)
            else -> ReducerResult(null, null)
        }
    }
}
