package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware.GracePeriodNotifierDialogMiddleware
import labels.LabelHelper
import unnamed.toMiddlewareList
import usecases.GetUserDataUseCase

open class GracePeriodNotifierDialogStore(
    labelHelper: LabelHelper, getUserDataUseCase: GetUserDataUseCase
) : Store<GracePeriodNotifierDialogState, GracePeriodNotifierDialogAction, GracePeriodNotifierDialogNews>() {

    /**
     * The reducer gets only labelHelper, so anything needing getUserDataUseCase has to happen in
     * the middleware.
     */
    init {
        setMiddlewares(GracePeriodNotifierDialogMiddleware(labelHelper, getUserDataUseCase).toMiddlewareList())
        setReducer(GracePeriodNotifierDialogReducer(labelHelper))
    }
}
