/*
 * Builds the blocked-user store by handing its injected dependencies to a single middleware and
 * the label helper to the reducer.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.blockeduser.middleware.BlockedUserMiddleware
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor

open class BlockedUserStore constructor(
    labelHelper: LabelHelper,
    clearUserDataUseCase: ClearUserDataUseCase,
    getUserDataUseCase: UserAccessor,
    defaultPreference: DefaultPreference
) : Store<BlockedUserState, BlockedUserAction, BlockedUserNews>() {
    init {
        // The middleware gets all four dependencies, including the clear-user-data use case. The
        // reducer needs only labels.
        setMiddlewares(listOf(BlockedUserMiddleware(clearUserDataUseCase, getUserDataUseCase, defaultPreference, labelHelper)))
        setReducer(BlockedUserReducer(labelHelper))
    }
}
