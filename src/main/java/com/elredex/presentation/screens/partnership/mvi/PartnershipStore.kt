/*
 * Builds the partnership screen's store by wiring one middleware and one reducer into the base
 * Store. The constructor's dependencies are split between them rather than kept as fields.
 */
package com.elredex.presentation.screens.partnership.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.partnership.middleware.PartnershipMiddleware
import labels.LabelHelper
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import app.domain.usecase.UserAccessor

open class PartnershipStore(
    labelHelper: LabelHelper,
    getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    getFullSpaUseCase: GetFullSpaUseCase,
    getUserDataUseCase: UserAccessor
) : Store<PartnershipState, PartnershipAction, PartnershipNews>() {

    init {
        // The single middleware receives both SPA use cases and the user accessor, and both are
        // registered during construction.
        setMiddlewares(
            listOf(
                PartnershipMiddleware(
                    getFullExternalSpaUseCase = getFullExternalSpaUseCase,
                    getFullSpaUseCase = getFullSpaUseCase,
                    getUserDataUseCase = getUserDataUseCase
                )
            )
        )
        // Only the reducer receives the label helper, while the middleware gets the other three
        // dependencies.
        setReducer(PartnershipReducer(labelHelper))
    }
}
