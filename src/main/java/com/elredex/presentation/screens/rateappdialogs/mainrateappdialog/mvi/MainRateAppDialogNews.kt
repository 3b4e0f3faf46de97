/*
 * Events the reducer sends to the UI: show an info banner with an icon and a message, open the
 * rate-app dialog, or close this dialog.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.News

sealed class MainRateAppDialogNews : News {
    data class ShowInfo(@DrawableRes val icon: Int, val infoMessage: String) : MainRateAppDialogNews()
    object OpenRateAppDialog : MainRateAppDialogNews()
    object CloseMainRateDialog : MainRateAppDialogNews()
}
