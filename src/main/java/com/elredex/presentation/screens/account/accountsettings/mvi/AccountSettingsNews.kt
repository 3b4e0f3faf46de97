/*
 * Lists the one-off effects the account settings screen can emit as News, from navigation and
 * clipboard copies to success, error and info messages and hiding the swipe-refresh loader.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class AccountSettingsNews : News {
    object Comeback: AccountSettingsNews()
    data class ComebackWithError(val errorMessage: String) : AccountSettingsNews()
    /**
     * navDirections defaults to null, so OpenNextScreen() can be built without a destination.
     */
    data class OpenNextScreen(val navDirections: NavDirections? = null): AccountSettingsNews()
    data class CopyToClipboardAndShowMessage(val content:String, val label:String, val message: String ) : AccountSettingsNews()
    data class ShowSuccess(val successMessage: String): AccountSettingsNews()
    data class ShowError(val errorMessage: String): AccountSettingsNews()
    data class ShowInfo(val icon: Int, val infoMessage: String): AccountSettingsNews()
    object HideSwipeRefreshLoader : AccountSettingsNews()

}
