/*
 * Defines the closed set of inputs to the leverage screen's MVI flow. Each subtype implements
 * Action, and because the class is sealed, a `when` over these actions can be checked for
 * exhaustiveness.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

sealed class AccountLeverageAction : Action {
    data class OnScreenOpened(val accountId: String) : AccountLeverageAction()
    /**
     * Subtypes with no payload are object singletons, which compare by identity. Subtypes that
     * carry data are data classes, which compare by their fields.
     */
    object OnBackPressed : AccountLeverageAction()
    data class OnLeverageClicked(val leverage: AccountLeverageUiModel) : AccountLeverageAction()
    data class OnLeverageSelected(val leverage: AccountLeverageUiModel) : AccountLeverageAction()

    data class SetLeveragesList(val leverages: List<AccountLeverageUiModel>) : AccountLeverageAction()
    data class GetLeveragesListFailure(val error: String) : AccountLeverageAction()
    object SelectLeverageSuccess : AccountLeverageAction()
    data class SelectLeverageFailure(val error: String) : AccountLeverageAction()
    object GetLeveragesNetworkError : AccountLeverageAction()

    object NetworkError : AccountLeverageAction()

    data class ShowWarningDialog(val leverage: AccountLeverageUiModel) : AccountLeverageAction()
}
