/*
 * Builds the change-TIN screen's store by assigning the base Store's middleware list and reducer
 * during construction.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.changetinpage.middleware.ChangeTinPageMiddleware
import labels.LabelHelper
import usecase.GetTransactionsUseCase

open class ChangeTinPageStore(
    context: Context,
    labelHelper: LabelHelper,
    setTinToUserProfileUseCase: GetTransactionsUseCase
) : Store<
        ChangeTinPageState,
        ChangeTinPageAction,
        ChangeTinPageNews>() {

    init {
        // There is a single middleware, which receives the context and the use case. The reducer
        // needs only the label helper.
        middlewares = listOf(
            ChangeTinPageMiddleware(context, setTinToUserProfileUseCase)
        )
        reducer = ChangeTinPageReducer(
            labelHelper
        )
    }
}
