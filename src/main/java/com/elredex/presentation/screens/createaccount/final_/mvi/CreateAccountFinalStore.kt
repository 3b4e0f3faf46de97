/*
 * Builds the screen's store and splits its dependencies between two parts. Analytics, the
 * action-buttons helper and the account use case go to the single middleware, while labelHelper
 * goes only to the reducer. The init block registers the middleware list first and the reducer
 * second.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import labels.LabelHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.final_.middleware.CreateAccountFinalMiddleware
import analytics.SendAnalyticsEvent
import actionbuttons.ActionButtonsHelper2
import app.account.AccountDataUseCase

open class CreateAccountFinalStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: SendAnalyticsEvent,
    actionButtonsHelper: ActionButtonsHelper2,
    getActiveAccountUseCase: AccountDataUseCase
) : Store<CreateAccountFinalState, CreateAccountFinalAction, CreateAccountFinalNews>() {
    init {
        val middlewares =
            listOf(
                CreateAccountFinalMiddleware(
                    sendAnalyticsEvent = sendAnalyticsEvent,
                    actionButtonsHelper = actionButtonsHelper,
                    getActiveAccountUseCase = getActiveAccountUseCase
                )
            )
        setMiddlewares(middlewares)
        // Each store gets its own reducer instance, which shares only labelHelper with the rest of
        // the store.
        setReducer(CreateAccountFinalReducer(labelHelper = labelHelper))
    }
}
