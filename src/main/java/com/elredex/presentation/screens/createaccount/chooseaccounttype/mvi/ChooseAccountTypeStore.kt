/*
 * Builds the screen's MVI store by wiring one ChooseAccountTypeMiddleware and one
 * ChooseAccountTypeReducer into the generic Store, which is typed on this screen's state, actions
 * and news. Every constructor dependency is forwarded to the middleware, and only labelHelper also
 * reaches the reducer.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import analytics.SendAnalyticsEvent
import android.content.Context
import app.account.GetAllAccountsTypesUseCase
import app.account.GetAccountReferencesUseCase
import app.domain.usecase.UserAccessor
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.createaccount.chooseaccounttype.middleware.ChooseAccountTypeMiddleware
import datetime.DateTimeHelper
/**
 * The class is open, so it can be subclassed. The constructor arguments are plain parameters, not
 * properties, so they can only be reached inside init.
 */
open class ChooseAccountTypeStore(
    context: Context,
    labelHelper: LabelHelper,
    getAllAccountsTypesUseCase: GetAllAccountsTypesUseCase,
    getAccountReferencesUseCase: GetAccountReferencesUseCase,
    getUserDataUseCase: UserAccessor,
    sendAnalyticsEvent: SendAnalyticsEvent,
    dateTimeHelper: DateTimeHelper
) : Store<ChooseAccountTypeState, ChooseAccountTypeAction, ChooseAccountTypeNews>() {

    init {
        // The list holds exactly one middleware, which receives every injected dependency.
        middlewares = listOf(
            ChooseAccountTypeMiddleware(
                context = context,
                labelHelper = labelHelper,
                getAllAccountsTypesUseCase = getAllAccountsTypesUseCase,
                getAccountReferencesUseCase = getAccountReferencesUseCase,
                getUserDataUseCase = getUserDataUseCase,
                sendAnalyticsEvent = sendAnalyticsEvent,
                dateTimeHelper = dateTimeHelper
            )
        )
        reducer = ChooseAccountTypeReducer(labelHelper = labelHelper)
    }

}
