/*
 * Turns create-account-final screen actions into follow-up actions. Opening the screen loads the
 * active account, sends an analytics event, stores the light-mode flag and then emits InitScreen
 * with that account. A later button click reads the stored account and flag, asks
 * ActionButtonsHelper2 for a trade or deposit navigation event, and maps that event to a screen
 * action. The two mutable fields carry state between these calls, so OnScreenOpened must run
 * before OnActionClicked for the click to see an account.
 */
package com.elredex.presentation.screens.createaccount.final_.middleware

import actionbuttons.ActionButtonsHelper2
import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import app.navigation.ClickSource
import app.navigation.NavigationEvent
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalAction

class CreateAccountFinalMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val actionButtonsHelper: ActionButtonsHelper2,
    private val getActiveAccountUseCase: AccountDataUseCase
) : Middleware<CreateAccountFinalAction>() {
    /**
     * Stays null until OnScreenOpened runs, and is set back to null whenever the account fetch
     * fails.
     */
    var currentAccount: Account? = null
    var isLightModeEnabled: Boolean = true

    override suspend fun effect(action: CreateAccountFinalAction): CreateAccountFinalAction? {
        return when (action) {
            is CreateAccountFinalAction.OnScreenOpened -> {
                getActiveAccount()
                sendAnalyticsEvent.send(AnalyticsEvent.SuccessOpenAccount)
                isLightModeEnabled = action.isEnabledLightMode
                // When the fetch failed this yields null, so no InitScreen is emitted even though
                // the analytics event has already been sent.
                currentAccount?.let { CreateAccountFinalAction.InitScreen(it) }
            }
            is CreateAccountFinalAction.OnActionClicked -> getActionForButton()
            else -> null
        }
    }

    /**
     * Any navigation event not matched in either branch maps to null, so the click produces no
     * action.
     */
    private suspend fun getActionForButton(): CreateAccountFinalAction? {
        val account = currentAccount
        val source = ClickSource.CLICK_FROM_CREATE_ACCOUNT_FINAL

        // Welcome live accounts and demo accounts go to trading; the rest to deposit or verification
        return if ((account?.isWelcome == true && account?.serverType == "live") ||
            account?.serverType == "demo"){
            // A demo account takes this branch whatever its isWelcome value is, while a live
            // account needs isWelcome set to true.
            when (val event  =  actionButtonsHelper.processingOnTradeClick(account, source, isLightModeEnabled)) {
                is NavigationEvent.OpenMt4App -> CreateAccountFinalAction.OpenMtApp(
                    event.login,
                    event.server
                )
                is NavigationEvent.OpenMt5Terminal -> CreateAccountFinalAction.OpenMtTerminal(event.url, event.title)
                is NavigationEvent.GetMt5TradeUrlFailed -> CreateAccountFinalAction.OpenTradeFailed(event.message.orEmpty())
                is NavigationEvent.ResetNavigation -> CreateAccountFinalAction.OpenTradeScreen
                else -> null
            }
        } else {
            // A null account fails both server checks and always lands here.
            when (val event = actionButtonsHelper.processingOnDepositClick(account, source)) {
                is NavigationEvent.OpenDepositScreen -> CreateAccountFinalAction.OpenDepositScreen(event.accountId)
                is NavigationEvent.OpenVerificationStubScreen ->
                    CreateAccountFinalAction.OpenVerificationStubScreen(
                        event.verificationStubScreenType,
                        event.accountId.orEmpty(),
                        event.spaRemoteScenario
                    )
                else -> null
            }
        }
    }

    private suspend fun getActiveAccount() {
        currentAccount = when (val accountResult = getActiveAccountUseCase.fetchAccountData()) {
            is Result.Success -> accountResult.value
            is Result.Failure -> null
        }
    }
}
