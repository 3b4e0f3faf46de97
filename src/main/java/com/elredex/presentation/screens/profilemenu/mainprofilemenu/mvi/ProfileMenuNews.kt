/*
 * Sealed set of one-shot News events that the profile menu sends to its UI. They cover messages,
 * clipboard copying, going back or to a destination, and opening apps, links or chat. Others show
 * the avatar, the partnership dialog or the grace-period dialog. Being sealed, a `when` over them
 * can be exhaustive.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model.GracePeriodInfoModel
import java.util.HashMap
import androidx.navigation.NavDirections

sealed class ProfileMenuNews : News {

    data class ShowError(
        val errorMessage: String,
    ) : ProfileMenuNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String,
    ) : ProfileMenuNews()

    data class CopyToClipboardAndShowMessage(
        val content: String,
        val label: String,
        val message: String,
    ) : ProfileMenuNews()

    /**
     * A singleton with no payload, so every back event compares equal.
     */
    object ComeBack : ProfileMenuNews()

    data class OpenApp(
        val uri: Uri,
        val packageName: String,
    ) : ProfileMenuNews()
    data class OpenBrowserLink(val uri: Uri) : ProfileMenuNews()

    data class OpenChatScreen(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String>,
    ) : ProfileMenuNews()

    data class ShowUserAvatar(
        val profilePhotoUrl: String,
        val profilePhotoIsPending: Boolean,
        val userIconLetters: String,
    ) : ProfileMenuNews()

    data class ShowPartnershipProgramDialog(
        val isUserHasPartner: Boolean,
        val isPartnerLinkVisible: Boolean,
    ) : ProfileMenuNews()

    data class OpenLearnMoreLinkInBrowser(val link: Uri) : ProfileMenuNews()

    data class ShowInfoDialog(val infoModel: GracePeriodInfoModel) : ProfileMenuNews()

    /**
     * The destination defaults to null, so `OpenScreen()` carries no target and the consumer must
     * handle that case.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null,
    ) : ProfileMenuNews()
}
