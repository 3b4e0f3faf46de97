/*
 * Defines the closed set of one-off events the spa screen's MVI layer emits as News. Because the
 * class is sealed, a when over it can cover every case without an else branch. Data classes
 * compare by their fields, while the object cases are single shared instances that carry no data.
 */
package com.elredex.presentation.screens.spa.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import java.util.HashMap
import androidx.navigation.NavDirections

sealed class SpaNews : News {
    /**
     * Both fields have defaults, so this can be built with no arguments, and a null navDirections
     * is allowed.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : SpaNews()

    data class OpenScreenWithPossibleSuccessMessage(
        val navDirections: NavDirections? = null,
        val successMessage: String = ""
    ) : SpaNews()

    /**
     * customParams is a mutable java.util.HashMap, so equality depends on its contents at the time
     * of comparison.
     */
    data class OpenChatScreen(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String>
    ) : SpaNews()

    data class OpenUrl(
        val url: String,
        val cookies: SpaCookieModel
    ) : SpaNews()

    data class ShowErrorMessage(val message: String = "") : SpaNews()

    data class ShowSuccessDownloadingFileInfo(val message: String) : SpaNews()

    data class ShowInfo(val icon: Int, val text: String) : SpaNews()

    data class ComeBackWithErrorMessage(val message: String = "") : SpaNews()

    data class ComeBackWithSuccessMessage(val message: String = "") : SpaNews()

    /**
     * Single instance with no payload, so every emission is equal to every other.
     */
    object ComeBack : SpaNews()

    data class CopyToClipboard(val content: String, val label: String, val message: String) :
        SpaNews()

    data class OpenExternalBrowser(val uri: Uri) : SpaNews()

    data class OpenPlayMarket(val packageName: String) : SpaNews()

    object HideWebViewAndShowError : SpaNews()
}
