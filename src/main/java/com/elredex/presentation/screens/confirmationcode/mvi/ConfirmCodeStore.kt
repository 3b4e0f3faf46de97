/*
 * Builds the store for the confirmation-code screen. It passes every constructor dependency to one
 * ConfirmCodeMiddleware and pairs it with a ConfirmCodeReducer. labelHelper is the only dependency
 * shared by the middleware and the reducer. The constructor parameters are not kept as fields and
 * are used only inside init.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.confirmationcode.middleware.ConfirmCodeMiddleware
import labels.LabelHelper
import app.repository.RepositoryHolderA
import app.repository.RepositoryHolderE
import app.domain.usecase.UserAccessor
import delay.DelayUseCase
import app.account.CreateNewRealAccountUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase

open class ConfirmCodeStore constructor(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    delayUseCase: DelayUseCase,
    generatePasswordRecoveryCodeUseCase: RepositoryHolderE,
    changeUserPasswordUseCase: RepositoryHolderA,
    createAccountUseCase: CreateNewRealAccountUseCase,
    generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase
) : Store<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews>() {
    /**
     * The wiring runs once, at construction, so the store has its middleware and reducer before
     * any caller can use it.
     */
    init {
        // The list holds a single middleware, which gets the Android context, the label helper and
        // all use cases in the order of this constructor.
        setMiddlewares(
            listOf(
                ConfirmCodeMiddleware(
                    context,
                    labelHelper,
                    getUserDataUseCase,
                    delayUseCase,
                    generatePasswordRecoveryCodeUseCase,
                    changeUserPasswordUseCase,
                    createAccountUseCase,
                    generateCreateWelcomeAccountCodeUseCase
                )
            )
        )
        // The reducer needs only labelHelper; the use cases stay with the middleware.
        setReducer(ConfirmCodeReducer(labelHelper))
    }
}
