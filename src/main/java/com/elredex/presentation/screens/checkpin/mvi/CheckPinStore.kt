/*
 * Builds the store for the PIN check screen. It installs one CheckPinMiddleware, built from the
 * context, the label helper and both use cases, together with a CheckPinReducer that shares the
 * same label helper. Both are assigned in init, so they are in place as soon as the store is
 * constructed.
 */
package com.elredex.presentation.screens.checkpin.mvi

import android.content.Context
import app.domain.usecase.ClearUserDataUseCase
import app.repository.CheckPinUseCase
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.checkpin.middleware.CheckPinMiddleware

open class CheckPinStore(
    labelHelper: LabelHelper,
    context: Context,
    checkPinUseCase: CheckPinUseCase,
    clearUserDataUseCase: ClearUserDataUseCase
) :
    Store<CheckPinState, CheckPinAction, CheckPinNews>() {
    init {
        middlewares = listOf(
            CheckPinMiddleware(
                context,
                labelHelper,
                checkPinUseCase,
                clearUserDataUseCase
            )
        )
        reducer = CheckPinReducer(
            labelHelper = labelHelper
        )
    }
}
