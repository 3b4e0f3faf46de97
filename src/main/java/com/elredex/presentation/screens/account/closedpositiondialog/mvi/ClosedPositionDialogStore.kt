/*
 * Binds the dialog's state, action and news types to the shared Store base, and installs one
 * middleware and a reducer at construction.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.account.closedpositiondialog.middleware.ClosedPositionDialogMiddleware
import labels.LabelHelper
open class ClosedPositionDialogStore(labelHelper: LabelHelper) :
    Store<ClosedPositionDialogState, ClosedPositionDialogAction, ClosedPositionDialogNews>() {

    init {
        setMiddlewares(
            listOf(
                ClosedPositionDialogMiddleware()
            )
        )
        // The label helper goes only to the reducer; the middleware is built without it.
        reducer = ClosedPositionDialogReducer(labelHelper)
    }
}
