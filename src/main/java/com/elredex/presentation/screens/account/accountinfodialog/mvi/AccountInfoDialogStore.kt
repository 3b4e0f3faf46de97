/*
 * Builds the account info dialog's MVI store by giving the base Store its middlewares, reducer and
 * observers once, during construction. The constructor parameters are not kept as fields. Each one
 * is passed straight into the part that needs it, and labelHelper is shared by two middlewares and
 * the reducer. The three observers turn global account, socket and transaction streams into
 * AccountInfoDialogAction values on their observerFlow.
 */
package com.elredex.presentation.screens.account.accountinfodialog.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.base.mvi.Observer
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountinfodialog.middleware.AccountInfoDialogMiddleware
import com.elredex.presentation.screens.account.accountinfodialog.middleware.AccountInfoPositionsMiddleware
import com.elredex.presentation.screens.account.accountinfodialog.middleware.AccountInfoSocketUpdateMiddleware
import com.elredex.presentation.screens.account.accountinfodialog.middleware.AccountInfoUpdateMiddleware
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoDialogObserver
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoSocketObserver
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoTransactionsObserver
import app.instrument.InstrumentHelper
import labels.LabelHelper
import app.preferences.DefaultPreference
import delay.DelayUseCase
import app.account.UpdateAccountByIdUseCase
import analytics.SendAnalyticsEvent
class AccountInfoDialogStore(
    labelHelper: LabelHelper,
    context: Context,
    delayUseCase: DelayUseCase,
    updateAccountByIdUseCase: UpdateAccountByIdUseCase,
    defaultPreference: DefaultPreference,
    accountSocketObserver: AccountInfoSocketObserver,
    accountInfoTransactionsObserver: AccountInfoTransactionsObserver,
    accountInfoDialogObserver: AccountInfoDialogObserver,
    sendAnalyticsEvent: SendAnalyticsEvent,
    instrumentHelper: InstrumentHelper
) : Store<AccountInfoDialogState, AccountInfoDialogAction, AccountInfoDialogNews>() {

    /**
     * Setup runs during construction, so every instance already has its middlewares, reducer and
     * observers before any caller gets it.
     */
    init {
        // AccountInfoUpdateMiddleware is the only middleware that takes context, delay,
        // update-by-id and preference dependencies. The others need just analytics, labels or
        // instruments.
        setMiddlewares(
            listOf<Middleware<AccountInfoDialogAction>>(
                AccountInfoDialogMiddleware(sendAnalyticsEvent),
                AccountInfoSocketUpdateMiddleware(labelHelper),
                AccountInfoUpdateMiddleware(
                    context,
                    delayUseCase,
                    updateAccountByIdUseCase,
                    defaultPreference
                ),
                AccountInfoPositionsMiddleware(labelHelper, instrumentHelper)
            )
        )

        // The reducer shares the labelHelper instance with the socket-update and positions
        // middlewares.
        setReducer(AccountInfoDialogReducer(labelHelper))

        // The list order differs from the constructor's parameter order. The transactions observer
        // comes last here.
        setObserver(
            listOf<Observer<AccountInfoDialogAction>>(
                accountSocketObserver, accountInfoDialogObserver, accountInfoTransactionsObserver
            )
        )
    }

}
