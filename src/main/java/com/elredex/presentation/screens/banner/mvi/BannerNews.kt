/*
 * One-off events the reducer emits for the view: navigate with optional directions, show an error
 * text, or go back.
 */
package com.elredex.presentation.screens.banner.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class BannerNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : BannerNews()
    data class ShowError(val errorMessage: String) : BannerNews()
    object ComeBack : BannerNews()
}
