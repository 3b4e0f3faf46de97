/*
 * Builds the verification stub screen store by assigning its middleware list and its reducer in
 * the init block.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import analytics.SendAnalyticsEvent
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.verificationstubscreen.middleware.VerificationStubScreenMiddleware
import labels.LabelHelper
open class VerificationStubScreenStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<VerificationStubScreenState, VerificationStubScreenAction, VerificationStubScreenNews>() {
    init {
        // The single middleware receives the label helper and the analytics sender, while the
        // reducer takes no dependencies.
        middlewares = listOf(
            VerificationStubScreenMiddleware(labelHelper, sendAnalyticsEvent)
        )
        reducer = VerificationStubScreenReducer()
    }
}
