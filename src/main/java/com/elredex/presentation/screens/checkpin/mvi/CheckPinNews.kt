/*
 * Sealed set of News messages for the check-pin screen: error text, an icon id with text,
 * navigation with an optional error, and a return signal.
 */
package com.elredex.presentation.screens.checkpin.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class CheckPinNews : News {
    data class ShowError(val content: String) : CheckPinNews()
    data class ShowInfo(val icon: Int, val text: String) : CheckPinNews()
    /**
     * Both fields default, so a null navDirections means no destination.
     */
    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : CheckPinNews()

    object ComeBack : CheckPinNews()
}
