/*
 * Defines the closed set of actions for the spa screen's MVI flow as a sealed hierarchy under the
 * shared Action interface. Cases without a payload are singleton objects, so every dispatch of one
 * is the same instance. Cases that carry data are data classes, so they compare by their fields.
 * Because the hierarchy is sealed, any exhaustive when over SpaAction must gain a branch whenever
 * a case is added here.
 */
package com.elredex.presentation.screens.spa.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import com.elredex.presentation.screens.spa.ui.model.SpaDeviceModel
import java.util.HashMap

sealed class SpaAction : Action {
    /**
     * Both fields are non-null, so this action cannot be built without a device model.
     */
    data class OnScreenOpened(
        val spaArgument: SpaArgument,
        val spaDeviceModel: SpaDeviceModel
    ) : SpaAction()

    object OnClosePressed : SpaAction()
    object OnBackPressed : SpaAction()
    object OnChatClicked : SpaAction()
    object OnUpdateButtonClicked : SpaAction()

    object LogoutFromSpa : SpaAction()

    data class ReceiveSuccessActionFromSpa(
        val action: String
    ) : SpaAction()

    /**
     * This case and the next two hold nullable strings, unlike the message and action payloads
     * elsewhere, so whatever handles them must cope with null.
     */
    data class CopyToClipboardFromSpa(
        val content: String?
    ) : SpaAction()

    data class ChangeTitleFromSpa(
        val title: String?
    ) : SpaAction()

    data class ChangeLanguageFromSpa(
        val language: String?
    ) : SpaAction()

    data class ReceiveCloseSpa(
        val message: String
    ) : SpaAction()

    object OnWebViewUrlLoaded : SpaAction()

    data class OnOpenBlackListedUrl(
        val uri: Uri
    ) : SpaAction()

    data class ReceiveAnalyticsEvent(
        val json: String
    ) : SpaAction()

    object OnPageRendered : SpaAction()

    data class OnPageLoaded(
        val pageName: String
    ) : SpaAction()

    data class ReceiveNavigateTo(
        val value: String
    ) : SpaAction()

    object OnSuccessDownloadingFile : SpaAction()
    object OnFailDownloadingFile : SpaAction()
    object OnUserBlocked : SpaAction()
    object OnWebViewReceivedError : SpaAction()
    object NetworkError : SpaAction()

    data class GetFullUrlFailed(
        val errorMessage: String
    ) : SpaAction()

    object ShowUpdateBrowser : SpaAction()

    /**
     * This case and the WithError case below carry the same url and cookie model. The WithError
     * case only adds a message, so both success paths hold a usable url.
     */
    data class GetFullUrlSuccess(val url: String, val cookieModel: SpaCookieModel) : SpaAction()

    data class GetFullUrlSuccessWithError(
        val url: String,
        val cookieModel: SpaCookieModel,
        val message: String
    ) : SpaAction()

    /**
     * customParams defaults to a new empty HashMap built on each construction, so instances never
     * share one map. The map is mutable, so changing it after construction also changes this
     * action's equals and hashCode.
     */
    data class OpenChat(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String> = HashMap()
    ) : SpaAction()

    data class ShowOpenChatError(val message: String) : SpaAction()

    object HideLoading : SpaAction()

    data class CloseAndShowSuccessMessage(val message: String) : SpaAction()
    data class CloseAndShowErrorMessage(val message: String) : SpaAction()

    data class OpenCreateAccountMain(
        val createAccountMainArgument: CreateAccountMainArgument
    ) : SpaAction()

    object LogoutFinished : SpaAction()

    data class OpenAccountSettingsLeverage(val accountId: String) : SpaAction()
    object OpenPersonalData : SpaAction()

    data class OpenMainScreenAndShowMessage(val message: String) : SpaAction()
    object OpenMainScreen : SpaAction()
    data class OpenPlayMarketApp(val packageName: String) : SpaAction()
    object HideWebViewAndShowError : SpaAction()
}
