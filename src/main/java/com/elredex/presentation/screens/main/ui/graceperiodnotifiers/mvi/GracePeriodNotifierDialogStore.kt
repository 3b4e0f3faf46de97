/*
 * Wires one middleware and one reducer into the shared Store base, so the grace-period dialog's
 * actions, state and news pass through them.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware.GracePeriodNotifierDialogMiddleware
import labels.LabelHelper
import app.domain.usecase.UserAccessor

open class GracePeriodNotifierDialogStore(
    labelHelper: LabelHelper, getUserDataUseCase: UserAccessor
) : Store<GracePeriodNotifierDialogState, GracePeriodNotifierDialogAction, GracePeriodNotifierDialogNews>() {

    init {
        // Both stages get the same LabelHelper; only the middleware also gets the user accessor.
        setMiddlewares(listOf(GracePeriodNotifierDialogMiddleware(labelHelper, getUserDataUseCase)))
        setReducer(GracePeriodNotifierDialogReducer(labelHelper))
    }
}
