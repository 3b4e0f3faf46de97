/*
 * Records a dismissal of the main rate-app dialog and then asks for the dialog to close. The later
 * and cancel actions set isLaterButtonClicked on the stored rate-app model and return
 * CloseMainRateDialog, which goes back into the store; every other action returns null.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogAction
import app.preferences.DefaultPreference

class MainRateAppDialogMiddleware(
    private val defaultPreference: DefaultPreference
) : Middleware<MainRateAppDialogAction>() {

    /**
     * Both branches write a copy of the stored model, so if no model is stored, null is passed to
     * setRateAppModel.
     */
    override suspend fun effect(action: MainRateAppDialogAction): MainRateAppDialogAction? {
        return when (action) {
            is MainRateAppDialogAction.OnLaterClicked -> {
                defaultPreference.setRateAppModel(defaultPreference.getRateAppModel()?.copy(isLaterButtonClicked = true))
                MainRateAppDialogAction.CloseMainRateDialog
            }
            is MainRateAppDialogAction.OnDialogCancelled -> {
                defaultPreference.setRateAppModel(defaultPreference.getRateAppModel()?.copy(isLaterButtonClicked = true))
                MainRateAppDialogAction.CloseMainRateDialog
            }
            else -> null
        }
    }
}
