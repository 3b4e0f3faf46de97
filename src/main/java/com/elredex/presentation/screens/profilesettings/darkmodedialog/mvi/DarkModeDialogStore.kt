/*
 * Builds the dark-mode dialog store. Its init block sets one middleware, built from the preference
 * store, and the reducer, built from the label helper, when the store is constructed.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.darkmodedialog.middleware.DarkModeDialogMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference

open class DarkModeDialogStore(labelHelper: LabelHelper, defaultPreference: DefaultPreference) :
    Store<DarkModeDialogState, DarkModeDialogAction, DarkModeDialogNews>() {
    init {
        setMiddlewares(listOf(DarkModeDialogMiddleware(defaultPreference)))
        setReducer(DarkModeDialogReducer(labelHelper))
    }
}
