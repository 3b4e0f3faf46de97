/*
 * Builds the store for the create-account main screen by wiring one middleware and one reducer
 * around its state, action and news types. The constructor keeps none of its dependencies. It
 * passes them all to the middleware, and labelHelper also goes to the reducer.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import android.content.Context
import app.account.CreateNewRealAccountUseCase
import app.account.CreateNewDemoAccountUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase
import app.domain.usecase.UserAccessor as GetUserDataUseCase
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.main.middleware.CreateAccountMainMiddleware
import currency.GetCurrencySymbolByCodeUseCase
import labels.LabelHelper
import analytics.SendAnalyticsEvent
class CreateAccountMainStore(
    context: Context,
    labelHelper: LabelHelper,

    createNewRealAccountUseCase: CreateNewRealAccountUseCase,
    createNewDemoAccountUseCase: CreateNewDemoAccountUseCase,
    generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase,
    getUserDataUseCase: GetUserDataUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent,
    getCurrencySymbolByCodeUseCase: GetCurrencySymbolByCodeUseCase
) : Store<CreateAccountMainState, CreateAccountMainAction, CreateAccountMainNews>() {

    init {
        // The list holds only this middleware, and it receives every use case plus Context, so
        // calls to them can happen only here and never in the reducer.
        setMiddlewares(listOf(
            CreateAccountMainMiddleware(
                context,
                labelHelper,

                createNewRealAccountUseCase,
                createNewDemoAccountUseCase,
                generateCreateWelcomeAccountCodeUseCase,
                getUserDataUseCase,
                sendAnalyticsEvent,
                getCurrencySymbolByCodeUseCase
            )
        ))
        // The reducer gets only labelHelper, so it can build labeled state but cannot reach use
        // cases or Context.
        setReducer(CreateAccountMainReducer(labelHelper))
    }
}
