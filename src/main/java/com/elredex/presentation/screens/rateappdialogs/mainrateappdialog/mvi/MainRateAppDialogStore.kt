/*
 * Assembles the main rate-app dialog store from one middleware, which is backed by
 * DefaultPreference, and one reducer, which is backed by LabelHelper.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.middleware.MainRateAppDialogMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference

open class MainRateAppDialogStore(
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference
) : Store<MainRateAppDialogState, MainRateAppDialogAction, MainRateAppDialogNews>() {

    /**
     * Both are set in init, so each store instance is fully wired as soon as it is constructed.
     */
    init {
        setMiddlewares(
            listOf(
                MainRateAppDialogMiddleware(defaultPreference)
            )
        )
        setReducer(MainRateAppDialogReducer(labelHelper))
    }
}
