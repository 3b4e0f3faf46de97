/*
 * One-shot splash events: navigation as NavDirections, navigation as a bare action id, or a text
 * message.
 */
package com.elredex.presentation.screens.splash.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class SplashNews : News {
    data class OpenNextScreen(val navDirections: NavDirections? = null) : SplashNews()
    data class OpenSharedNextScreen(val navDirections: Int? = null) : SplashNews()
    data class Message(val content: String) : SplashNews()
}
