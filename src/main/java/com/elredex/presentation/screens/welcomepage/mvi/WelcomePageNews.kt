/*
 * One-off navigation request emitted by the welcome screen; its directions default to null.
 */
package com.elredex.presentation.screens.welcomepage.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class WelcomePageNews : News {
    data class OpenNextScreen(val navDirections: NavDirections? = null) : WelcomePageNews()
}
