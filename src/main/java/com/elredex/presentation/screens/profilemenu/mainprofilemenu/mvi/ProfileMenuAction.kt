/*
 * Defines the closed set of actions for the main profile menu screen, each a subtype of the shared
 * Action interface. Data classes carry payloads such as screen data, widget models, error messages
 * and navigation targets, while singleton objects stand for events that need no data, mostly
 * clicks. Because the class is sealed, a `when` over ProfileMenuAction can be checked as
 * exhaustive, so adding a subtype forces every such `when` to handle it.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model.GracePeriodInfoModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfilePartnershipWidgetUiModel
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class ProfileMenuAction : Action {
    /**
     * Carries a full snapshot of the profile header and its blocks, with no defaults, so every
     * update must supply every field. Verification progress travels both as an Int value and as a
     * separate String, and nothing here keeps the two consistent.
     */
    data class UpdateScreenData(
        val profilePhotoUrl: String,
        val profilePhotoIsPending: Boolean,
        val userFirstName: String,
        val userLastName: String,
        val userIconLetters: String,
        val userStatusLabel: String,
        val userStatusLabelColorId: Int,
        val userStatusColorId: Int,
        val isVerificationBlockVisible: Boolean,
        val verificationBlockDescriptionLabel: String,
        val verificationBlockProgressValue: Int,
        val verificationBlockProgressColorId: Int,
        val verificationBlockProgressNumber: String,
        val isSwapFreeBlockVisible: Boolean
    ) : ProfileMenuAction()

    /**
     * Wraps a prebuilt grace period block model, so this action does no formatting of its own.
     */
    data class UpdateGracePeriodWidget(
        val gracePeriodBlockUiModel: ProfileGracePeriodBlockUiModel
    ) : ProfileMenuAction()

    data class UpdatePartnershipWidgetData(
        val partnershipWidgetUi: ProfilePartnershipWidgetUiModel
    ) : ProfileMenuAction()

    /**
     * Has the same shape as ShowError and GetUserDataFailure but is a distinct type, so each must
     * be matched separately.
     */
    data class OnUpdateUserDataFailure(val errorMessage: String) : ProfileMenuAction()

    /**
     * Constructing this with no argument yields isLoadingPhoto = false.
     */
    data class OnLoadPhotoStateChanged(val isLoadingPhoto: Boolean = false) : ProfileMenuAction()

    data class ShowError(val errorMessage: String) : ProfileMenuAction()

    /**
     * Object actions are singletons, so they can be matched with `is` or `==` and each carries no
     * state.
     */
    object OnSettingsClicked : ProfileMenuAction()

    object OnVerificationClicked : ProfileMenuAction()

    object OnSwapFreeClicked : ProfileMenuAction()

    object OnPartnershipProgramClicked : ProfileMenuAction()

    object OnCopyLinkClicked : ProfileMenuAction()

    object OnLearnMoreClicked : ProfileMenuAction()

    object OnPartnerAreaClicked : ProfileMenuAction()

    object OnTransferClicked : ProfileMenuAction()

    object OnWithdrawalClicked : ProfileMenuAction()

    /**
     * Kept separate from OpenTransactionHistoryScreen, so the click event and the navigation
     * request are distinct cases.
     */
    object OnTransactionHistoryClicked : ProfileMenuAction()

    object OpenTransactionHistoryScreen : ProfileMenuAction()

    object OnBonusesClicked : ProfileMenuAction()

    object OnLiveChatClicked : ProfileMenuAction()

    object OnCopytradingClicked : ProfileMenuAction()

    object OnBackPressed : ProfileMenuAction()

    object OnInfoClicked : ProfileMenuAction()

    object OnCompleteVerificationClicked : ProfileMenuAction()

    /**
     * The only screen-open signal, carrying the light mode flag supplied at that moment.
     */
    data class OnScreenOpened(val isEnabledLightMode: Boolean) : ProfileMenuAction()

    object OnSwipeRefreshUsed : ProfileMenuAction()

    object ErrorNetworkConnection : ProfileMenuAction()

    /**
     * The default customParams creates a new mutable HashMap for each instance. Data class
     * equality and hashCode read the map's current contents, so changing the map after
     * construction changes both.
     */
    data class OpenChat(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String> = HashMap()
    ) : ProfileMenuAction()

    data class OpenCopytrading(val uri: Uri) : ProfileMenuAction()

    data class GetFullLinkFailure(val errorMessage: String = "") : ProfileMenuAction()

    object ShowOpenChatError : ProfileMenuAction()

    data class GetUserDataFailure(val errorMessage: String) : ProfileMenuAction()

    data class OpenLearnMoreLinkInBrowser(val link: Uri) : ProfileMenuAction()

    object OpenPartnershipSpaWeb : ProfileMenuAction()

    data class GetPartnershipStatisticsFailure(val errorMessage: String) : ProfileMenuAction()

    data class OpenBonusesScreen(val needShowRaF: Boolean) : ProfileMenuAction()

    /**
     * Same payload as OpenSpaPersonalScreen but a separate type, so the two cases are told apart
     * only by class.
     */
    data class OpenSpaPersonalDetailsScreen(val remoteScenario: SpaRemoteScenario) : ProfileMenuAction()

    data class OpenApp(val uri: Uri, val packageName: String) : ProfileMenuAction()

    data class ShowInfoDialog(val infoModel: GracePeriodInfoModel) : ProfileMenuAction()

    object OpenSpaVerificationScreen : ProfileMenuAction()

    object OpenPartnershipScreen : ProfileMenuAction()

    data class OpenSpaPersonalScreen(val remoteScenario: SpaRemoteScenario) : ProfileMenuAction()

    /**
     * All three parameters are Strings, so swapping them still compiles; passing them by name
     * guards against mixing up content, label and message.
     */
    data class CopyToClipboardAndShowMessage(
        val content: String, val label: String, val message: String
    ) : ProfileMenuAction()
}
