/*
 * Builds the dialog store at construction by registering one middleware that receives the user
 * accessor, then the reducer that receives the label helper; neither dependency is kept as a
 * field.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilemenu.graceinfodialog.middleware.GracePeriodInfoDialogMiddleware
import labels.LabelHelper
import app.domain.usecase.UserAccessor

open class GracePeriodInfoDialogStore(
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
) : Store<GracePeriodInfoDialogState, GracePeriodInfoDialogAction, GracePeriodInfoDialogNews>() {
    init {
        setMiddlewares(
            listOf(GracePeriodInfoDialogMiddleware(getUserDataUseCase)),
        )
        setReducer(GracePeriodInfoDialogReducer(labelHelper))
    }
}
