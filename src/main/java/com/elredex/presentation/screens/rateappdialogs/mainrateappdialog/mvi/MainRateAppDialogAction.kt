/*
 * The inputs of the main rate-app dialog: user events, the screen opening with its info message,
 * and CloseMainRateDialog, which the middleware emits after a dismissal.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class MainRateAppDialogAction : Action {
    data class OnScreenOpened(val infoMessage: String) : MainRateAppDialogAction()
    object OnRateNowClicked : MainRateAppDialogAction()
    object OnDialogCancelled : MainRateAppDialogAction()
    object CloseMainRateDialog : MainRateAppDialogAction()
    object OnLaterClicked : MainRateAppDialogAction()
}
