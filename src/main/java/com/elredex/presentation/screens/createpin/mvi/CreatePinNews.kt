/*
 * One-off effects the reducer emits for the screen: a text message, navigation to given
 * directions, or going back.
 */
package com.elredex.presentation.screens.createpin.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class CreatePinNews : News {
    data class Message(val content: String) : CreatePinNews()
    data class OpenScreen(val navDirections: NavDirections? = null) : CreatePinNews()
    object ComeBack : CreatePinNews()
}
