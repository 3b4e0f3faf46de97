/*
 * Turns update-app actions into a new state or a one-off news item. Opening the screen fills the
 * title, description and button text from label keys. A click yields only OpenPlayMarket news, and
 * any other action yields a pair of two nulls.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.Reducer

import labels.LabelHelper
class UpdateAppReducer(private val labelHelper: LabelHelper) :
    Reducer<UpdateAppState, UpdateAppAction, UpdateAppNews> {
    override suspend fun reduce(
        state: UpdateAppState,
        action: UpdateAppAction
    ): Pair<UpdateAppState?, UpdateAppNews?> = when (action) {
        is UpdateAppAction.OnScreenOpened -> {
            // Labels are read again on every OnScreenOpened, so each opening takes the current
            // label values.
            val title = labelHelper.get("mobile.update_app.title")
            val description = labelHelper.get("mobile.update_app.description")
            val actionButton = labelHelper.get("mobile.update_app.action_button")

            Pair(
                state.copy(
                    title = title,
                    description = description,
                    actionButtonText = actionButton
                ),
                null
            )
        }
        is UpdateAppAction.OnActionClicked -> Pair(
            null,
            UpdateAppNews.OpenPlayMarket
        )
        else -> Pair(null, null)
    }
}
