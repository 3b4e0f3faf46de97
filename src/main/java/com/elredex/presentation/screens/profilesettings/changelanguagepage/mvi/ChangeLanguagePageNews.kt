/*
 * One-off events the language screen can emit: show an error, show an info message with an icon,
 * or go back.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.presentation.base.mvi.News

sealed class ChangeLanguagePageNews : News {
    data class ShowError(val errorMessage: String) : ChangeLanguagePageNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : ChangeLanguagePageNews()
    object ComeBack : ChangeLanguagePageNews()
}
