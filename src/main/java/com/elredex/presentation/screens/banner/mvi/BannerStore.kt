/*
 * Builds the banner screen's store in its init block. It wires one BannerMiddleware, built from
 * the account use case, analytics sender and label helper, and a BannerReducer. Both are in place
 * when construction ends.
 */
package com.elredex.presentation.screens.banner.mvi

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.banner.middleware.BannerMiddleware

open class BannerStore(
    labelHelper: LabelHelper,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<BannerState, BannerAction, BannerNews>() {
    init {
        setMiddlewares(
            listOf(
                BannerMiddleware(getActiveCachedAccountUseCase, sendAnalyticsEvent, labelHelper)
            )
        )

        setReducer(BannerReducer())
    }
}
