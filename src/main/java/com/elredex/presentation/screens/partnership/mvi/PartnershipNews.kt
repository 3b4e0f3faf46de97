/*
 * Defines the sealed set of News values for the partnership screen: an error message, navigation
 * that may carry an error, a Uri to open in a browser, or going back.
 */
package com.elredex.presentation.screens.partnership.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class PartnershipNews : News {
    data class ShowError(val errorMessage: String) : PartnershipNews()
    /**
     * Both fields have defaults, so navDirections may be null and errorMessage may be empty;
     * either, both or neither may be set.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : PartnershipNews()
    data class OpenBrowserLink(val uri: Uri) : PartnershipNews()
    object ComeBack: PartnershipNews()
}
