/*
 * Builds the change-password screen's store by giving the base Store one middleware and one
 * reducer. The middleware gets the context, label helper, account use case and recovery-code
 * holder, while the reducer gets only the label helper.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.mvi

import android.content.Context
import app.account.AccountDataUseCase
import app.repository.RepositoryHolderE
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changepassword.middleware.ChangePasswordMiddleware
import labels.LabelHelper

open class ChangePasswordStore(
    context: Context,
    labelHelper: LabelHelper,
    getActiveAccountUseCase: AccountDataUseCase,
    generatePasswordRecoveryCodeUseCase: RepositoryHolderE
) :
    Store<ChangePasswordState, ChangePasswordAction, ChangePasswordNews>() {

    /**
     * Both are registered in init, so the store has them before its constructor returns.
     */
    init {
        setMiddlewares(
            listOf(
                ChangePasswordMiddleware(context, labelHelper, getActiveAccountUseCase, generatePasswordRecoveryCodeUseCase)
            )
        )

        setReducer(ChangePasswordReducer(labelHelper))
    }
}
