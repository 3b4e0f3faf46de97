/*
 * One-off effects for the personal-data screen: info or error messages, hiding the refresh loader,
 * going back, or navigating.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import androidx.annotation.DrawableRes
import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class PersonalDataNews : News {
    data class ShowInfo(
        @DrawableRes val icon: Int, val infoMessage: String
    ) : PersonalDataNews()
    data class ShowError(val errorMessage: String) : PersonalDataNews()
    object HideSwipeRefreshLoader : PersonalDataNews()
    object ComeBack : PersonalDataNews()
    /**
     * navDirections defaults to null, so the event can be created without a destination.
     */
    data class OpenNextScreen(val navDirections: NavDirections? = null) : PersonalDataNews()
}
