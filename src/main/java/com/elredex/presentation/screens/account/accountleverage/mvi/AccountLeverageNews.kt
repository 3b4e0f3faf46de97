/*
 * Declares the one-off outputs of the leverage screen's MVI flow as a sealed hierarchy
 * implementing News, so a consumer's `when` can cover every case.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

sealed class AccountLeverageNews : News {
    object Comeback : AccountLeverageNews()
    /**
     * Carries the leverage together with all of the dialog text as ready-made Strings, so whoever
     * receives it builds the dialog from these fields alone.
     */
    data class ShowSelectDialog(
        val leverage: AccountLeverageUiModel,
        val title: String,
        val description: String,
        val positiveText: String,
        val negativeText: String
    ) : AccountLeverageNews()

    data class ComebackAndShowErrorMessage(val message: String) : AccountLeverageNews()
    data class ShowError(val content: String) : AccountLeverageNews()
    data class ShowNetworkMessage(
        val icon: Int,
        val message: String
    ) : AccountLeverageNews()

    data class ComebackAndShowNetworkMessage(
        val icon: Int,
        val message: String
    ) : AccountLeverageNews()
}
