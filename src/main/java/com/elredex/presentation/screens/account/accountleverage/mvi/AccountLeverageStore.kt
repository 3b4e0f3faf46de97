/*
 * Builds the leverage screen's store by splitting the constructor dependencies: the context and
 * both use cases go to the single middleware, and the label helper goes to the reducer. The class
 * is open, so it can be subclassed.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.accountleverage.middleware.AccountLeverageMiddleware
import labels.LabelHelper
import app.account.ChangeLeverageUseCase
import app.account.SignInSocialNetworkUseCase

open class AccountLeverageStore(
    labelHelper: LabelHelper,
    context: Context,
    getAccountByIdUseCase: SignInSocialNetworkUseCase,
    changeLeverageUseCase: ChangeLeverageUseCase,
) : Store<AccountLeverageState, AccountLeverageAction, AccountLeverageNews>() {

    init {
        setMiddlewares(
            listOf(
                AccountLeverageMiddleware(
                    context,
                    getAccountByIdUseCase,
                    changeLeverageUseCase
                )
            )
        )
        // The reducer gets only the label helper, which it uses for every piece of text it emits.
        setReducer(AccountLeverageReducer(labelHelper))
    }

}
