/*
 * Defines the closed set of one-shot main page events as subclasses of a sealed News type, so a
 * when over them can be exhaustive; each carries only what its handling needs, such as navigation
 * directions, bottom navigation items, a page index or an account.
 */
package com.elredex.presentation.screens.main.mvi

import androidx.navigation.NavDirections
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.main.ui.model.MainPageBottomNavigationUiModel

sealed class MainPageNews : News{

    /**
     * The destination is nullable and defaults to null, so whoever handles this must allow for no
     * destination.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null
    ) : MainPageNews()

    data class ReplaceBottomNavigation(
        val items: List<MainPageBottomNavigationUiModel>,
        val currentSelectedItemId: Int,
        val tradeSymbol: String = ""
    ) : MainPageNews()

    data class OpenPage(
        val page: Int
    ) : MainPageNews()


    /**
     * Pairs the target page index with an error text.
     */
    data class OpenPageWithError(
        val page: Int,
        val error: String
    ) : MainPageNews()


    /**
     * Events with no data are singleton objects, so one shared instance stands for every
     * occurrence.
     */
    object OpenErrorScreen : MainPageNews()

    data class ShowAccountsDialog(
        val activeAccountId: String
    ) : MainPageNews()

    data class ShowInfoDialog(
        val account: Account,
        val type: String
    ) : MainPageNews()

    /**
     * Carries the login and server as plain strings.
     */
    data class OpenMt4App(
        val login: String,
        val server: String
    ) : MainPageNews()

    data class ShowError(
        val errorMessage: String
    ) : MainPageNews()

    object ShowTransferDialog : MainPageNews()

    data class ShowMoreDialog(
        val account: Account
    ) : MainPageNews()

    object ShowGracePeriodNotifiersDialog : MainPageNews()
    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : MainPageNews()

    data class OpenMainRateAppDialog(
        val infoMessage: String
    ) : MainPageNews()
}
