/*
 * Lists the one-off outputs the screen emits: messages, a back signal, and navigation paired with
 * an error or success text.
 */
package com.elredex.presentation.screens.createrepeatpin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class CreateRepeatPinNews : News {
    data class ShowError(val errorMessage: String) : CreateRepeatPinNews()
    data class ShowInfo(val icon: Int, val text: String) : CreateRepeatPinNews()
    object ComeBack : CreateRepeatPinNews()
    /**
     * The navigation target defaults to null, so a message can go out with no navigation.
     */
    data class OpenScreenAndError(
        val errorMessage: String,
        val navDirections: NavDirections? = null
    ) : CreateRepeatPinNews()
    data class OpenScreenAndSuccess(
        val successMessage: String,
        val navDirections: NavDirections? = null
    ) : CreateRepeatPinNews()
}
