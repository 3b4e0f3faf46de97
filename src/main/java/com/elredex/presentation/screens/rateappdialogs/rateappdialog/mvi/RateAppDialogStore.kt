/*
 * Builds the store for the rate dialog from two pieces: one middleware and one reducer.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.middleware.RateAppDialogMiddleware
import labels.LabelHelper
import app.viewmodel.RepositoryHolder
import app.preferences.DefaultPreference

class RateAppDialogStore(
    context: Context,
    labelHelper: LabelHelper,
    rateApp: RepositoryHolder,
    defaultPreference: DefaultPreference
) : Store<RateAppDialogState, RateAppDialogAction, RateAppDialogNews>() {

    init {
        // The context, the repository holder and the preferences go only to the middleware, and
        // the label helper goes only to the reducer.
        setMiddlewares(listOf(RateAppDialogMiddleware(context, rateApp, defaultPreference)))
        setReducer(RateAppDialogReducer(labelHelper))
    }
}
