/*
 * Models navigation requests as a closed set of events. Objects stand for moves that carry no
 * data, and data classes carry what the target needs, such as an account id or a terminal URL and
 * title. Because the class is sealed, a when over it can be exhaustive without an else branch.
 */
package app.navigation

import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

sealed class NavigationEvent {
    object GoBack : NavigationEvent()
    object CloseScreen : NavigationEvent()
    data class OpenMt5Terminal(val url: String, val title: String): NavigationEvent()
    data class OpenMt4App(val login: String, val server: String): NavigationEvent()
    /**
     * The message defaults to empty when no reason is passed.
     */
    data class GetMt5TradeUrlFailed(val message: String = ""): NavigationEvent()
    data class OpenDepositScreen(val accountId: String) : NavigationEvent()
    data class OpenWithdrawScreen(val accountId: String) : NavigationEvent()
    data class OpenInternalTransferScreen(val accountId: String) : NavigationEvent()
    data class OpenChangeBalanceScreen(val accountId: String) : NavigationEvent()
    /**
     * Here accountId is nullable, unlike the other screens that take an account.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String?,
        val spaRemoteScenario: SpaRemoteScenario
    ) : NavigationEvent()

    object ResetNavigation : NavigationEvent()
}
