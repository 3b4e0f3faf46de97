/*
 * Lists the actions of the final account-creation screen as one sealed hierarchy, so a when over
 * it can cover every case; the public members carry user events, and the internal ones carry
 * follow-up steps.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class CreateAccountFinalAction : Action {
    data class OnScreenOpened(val isEnabledLightMode: Boolean) : CreateAccountFinalAction()
    object OnCloseClicked : CreateAccountFinalAction()
    object OnActionClicked : CreateAccountFinalAction()

    /**
     * Internal classes are visible only inside this module; they carry a loaded account or the
     * data needed to open a destination.
     */
    internal data class InitScreen(val account: Account) : CreateAccountFinalAction()
    internal data class OpenMtTerminal(val url: String, val title: String) : CreateAccountFinalAction()
    internal data class OpenMtApp(val login: String, val server: String) : CreateAccountFinalAction()
    internal data class OpenDepositScreen(val accountId: String) : CreateAccountFinalAction()
    internal object OpenTradeScreen : CreateAccountFinalAction()

    internal data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario
    ) : CreateAccountFinalAction()

    /**
     * Carries the message of a failed attempt to open trading.
     */
    internal data class OpenTradeFailed(val message: String) : CreateAccountFinalAction()
}
