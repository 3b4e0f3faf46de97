/*
 * Sends an analytics event when the partnership dialog's copy-link or partner-area click passes
 * through and does nothing for other actions. It returns null for every action, so it never
 * produces a follow-up action.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.middleware

import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogAction

class PartnershipProgramMiddleware(
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<PartnershipProgramDialogAction>() {
    override suspend fun effect(action: PartnershipProgramDialogAction): PartnershipProgramDialogAction? {
        when (action) {
            PartnershipProgramDialogAction.OnCopyLinkClicked -> {
                sendAnalyticsEvent(
                    AnalyticsEvent.ClickCopyPartnerLink
                )
            }
            PartnershipProgramDialogAction.OnPartnerAreaClicked -> {
                sendAnalyticsEvent(
                    AnalyticsEvent.ClickGoToPartnerArea
                )
            }
            else -> Unit
        }
        return null
    }
}
