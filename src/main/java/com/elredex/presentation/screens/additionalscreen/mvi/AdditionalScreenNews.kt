/*
 * Defines one-off news for the additional screen: an error message to show, or a screen to open.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.presentation.base.mvi.News

import androidx.navigation.NavDirections

sealed class AdditionalScreenNews : News {

    data class ShowError(val errorMessage: String) : AdditionalScreenNews()
    /**
     * NavDirections defaults to null, so OpenScreen() can be built without a destination.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : AdditionalScreenNews()

}
