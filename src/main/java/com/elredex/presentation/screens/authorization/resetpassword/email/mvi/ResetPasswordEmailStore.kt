/*
 * Connects the reset-password email screen to the generic store by supplying one middleware and
 * the reducer. Both share the same label helper, while the context and the repository holder go
 * only to the middleware.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.resetpassword.email.middleware.ResetPasswordEmailMiddleware
import labels.LabelHelper
import app.repository.RepositoryHolderJ

open class ResetPasswordEmailStore(
    context: Context,
    labelHelper: LabelHelper,
    resetPasswordUseCase: RepositoryHolderJ
) : Store<ResetPasswordEmailState, ResetPasswordEmailAction, ResetPasswordEmailNews>() {
    /**
     * Both pieces are assigned during construction, so they are in place as soon as the store
     * object exists.
     */
    init {
        middlewares = listOf(
            ResetPasswordEmailMiddleware(
                context,
                labelHelper,
                resetPasswordUseCase
            )
        )
        reducer = ResetPasswordEmailReducer(labelHelper)
    }
}
