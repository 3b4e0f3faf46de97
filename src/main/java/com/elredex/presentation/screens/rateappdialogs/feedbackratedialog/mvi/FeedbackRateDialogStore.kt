/*
 * Sets up the feedback dialog's store in its initializer. It installs one middleware built from
 * the context, repository holder and preference, and a reducer that receives the label helper.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.middleware.FeedbackRateDialogMiddleware
import labels.LabelHelper
import app.viewmodel.RepositoryHolder
import app.preferences.DefaultPreference

open class FeedbackRateDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    rateApp: RepositoryHolder,
    defaultPreference: DefaultPreference
) : Store<FeedbackRateDialogState, FeedbackRateDialogAction, FeedbackRateDialogNews>() {
    init {
        // Both fields are assigned during construction, so they are in place before any action can
        // reach the store.
        middlewares = listOf(
            FeedbackRateDialogMiddleware(
                context,
                rateApp,
                defaultPreference
            )
        )
        reducer = FeedbackRateDialogReducer(labelHelper)
    }
}
