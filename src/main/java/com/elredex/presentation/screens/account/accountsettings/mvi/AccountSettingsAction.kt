/*
 * Defines the closed set of actions for the account settings screen's MVI flow: singleton objects
 * for user gestures and outcomes without data, and data classes for those that carry an account,
 * an identifier, a message or a locale scenario.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario

/**
 * Being sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class AccountSettingsAction : Action {
    object OnScreenOpened : AccountSettingsAction()
    object OnSwipeRefreshUsed : AccountSettingsAction()
    object OnChangeTradePasswordClicked : AccountSettingsAction()
    object OnChangeInvestorPasswordClicked : AccountSettingsAction()

    object OnAccountNumberCopyClicked : AccountSettingsAction()
    object OnLeverageClicked : AccountSettingsAction()

    object OnBackPressed : AccountSettingsAction()

    /**
     * Carries the loaded Account; as a data class, two instances holding equal accounts compare
     * equal.
     */
    data class UpdateUi(val account: Account) : AccountSettingsAction()
    object FailureGetAccount : AccountSettingsAction()

    data class CopyAccountNumber(val accountNumber : String) : AccountSettingsAction()

    data class OpenLeverageScreen(val accountId : String ) : AccountSettingsAction()

    object GetUserFailed: AccountSettingsAction()

    object ErrorNetworkConnection: AccountSettingsAction()
    data class OnUpdateAccountDataFailure(val errorMessage: String): AccountSettingsAction()
    data class OpenSpaWithPersonalData(val spaLocaleScenario: SpaLocaleScenario): AccountSettingsAction()

}
