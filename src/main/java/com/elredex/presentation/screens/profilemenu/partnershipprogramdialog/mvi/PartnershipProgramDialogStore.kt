/*
 * Sets up the partnership dialog store once at construction, registering one analytics middleware
 * and a reducer built with the label helper.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import analytics.SendAnalyticsEvent
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.middleware.PartnershipProgramMiddleware
import labels.LabelHelper

/**
 * Both parameters are used only in init and are not kept as fields.
 */
open class PartnershipProgramDialogStore(
    labelHelper: LabelHelper,
    sendAnalyticsEvent: SendAnalyticsEvent
) : Store<PartnershipProgramDialogState, PartnershipProgramDialogAction, PartnershipProgramDialogNews>() {

    init {
        // The list holds exactly one middleware.
        setMiddlewares(
            listOf(
                PartnershipProgramMiddleware(sendAnalyticsEvent)
            )
        )
        setReducer(PartnershipProgramDialogReducer(labelHelper))
    }
}
