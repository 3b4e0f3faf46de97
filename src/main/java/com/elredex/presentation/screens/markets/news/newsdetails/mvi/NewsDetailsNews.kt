/*
 * Defines the closed set of one-shot effects that the news details screen emits under the News
 * contract. Each case carries only the data its effect needs, such as a URI, navigation
 * directions, a message with a drawable resource id, or an MT4 login and server.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.mvi

import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import androidx.navigation.NavDirections

/**
 * Because the class is sealed, a when over it can be exhaustive, so adding a case makes every such
 * when expression handle it.
 */
sealed class NewsDetailsNews : News {
    data class OpenExternalBrowser(val uri: Uri) : NewsDetailsNews()
    data class OpenScreen(val navDirections: NavDirections) : NewsDetailsNews()
    data class ShowError(val errorMessage: String) : NewsDetailsNews()
    data class ShowPositionOpeningDialog(val positionOpeningDialogType: PositionOpeningDialogType) : NewsDetailsNews()
    data class ShowInfoDialog(val account: Account, val type: String) : NewsDetailsNews()
    data class ShowInfo(@DrawableRes val icon: Int, val infoMessage: String) : NewsDetailsNews()
    data class ShowSpannableInfo(@DrawableRes val icon: Int, val infoMessage: SpannableStringBuilder) :
        NewsDetailsNews()

    data class ShowSentimentsAlertDialog(
        val sentimentsDialogTitle: String,
        val sentimentsDialogSubtitle: String,
        val sentimentsDialogButtonLabel: String
    ) : NewsDetailsNews()

    /**
     * An object because this effect carries no data, so every use refers to the same instance.
     */
    object ShowTransferDialog : NewsDetailsNews()
    data class OpenMt4App(val login: String, val server: String) : NewsDetailsNews()
}
