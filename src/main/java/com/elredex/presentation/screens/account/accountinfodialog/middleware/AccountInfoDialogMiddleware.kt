/*
 * Turns dialog actions into side effects. Opening the dialog sends an analytics event that
 * describes the account and how the dialog was opened, and it yields no follow-up action. A
 * reloaded account is passed on as a success action. Every other action yields null.
 */
package com.elredex.presentation.screens.account.accountinfodialog.middleware

import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction

class AccountInfoDialogMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) : Middleware<AccountInfoDialogAction>() {

    override suspend fun effect(action: AccountInfoDialogAction): AccountInfoDialogAction? {
        return when (action) {
            is AccountInfoDialogAction.OnScreenOpened -> {
                // The platform is upper-cased before sending, so "mt5" is reported as "MT5".
                sendAnalyticsEvent.send(
                    AnalyticsEvent.OpenAccountInfoBS(
                        accountModel = AccountAnalyticsModel(
                            platform = action.account.platform.uppercase(),
                            accountId = action.account.id,
                            serverName = action.account.server,
                        ),
                        type = action.type
                    )
                )
                // Null means the reducer gets no follow-up action and analytics is the only
                // effect.
                null
            }
            is AccountInfoDialogAction.OnAccountInfoUpdated -> {
                // The reloaded account is re-emitted unchanged as the success result.
                AccountInfoDialogAction.OnSuccessAccountUpdated(action.account)
            }
            else -> null
        }
    }

}
