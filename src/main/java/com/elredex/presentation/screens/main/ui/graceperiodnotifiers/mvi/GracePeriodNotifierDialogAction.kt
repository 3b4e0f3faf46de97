/*
 * Defines every input the grace-period notifier dialog's reducer handles. One action carries all
 * of the dialog's text, flags and day-colour id to display. Others are the verify click, a close
 * request, a screen-open signal and two requests to open SPA screens. Only the personal-details
 * request carries its own remote scenario.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class GracePeriodNotifierDialogAction : Action {
    data class ShowNotifiersGracePeriodDialog(
        val title: String,
        val description: String,
        val daysLeftLabel: String,
        val daysLeftLabelEnabled: Boolean,
        val days: String,
        val daysColorId: Int,
        val daysEnabled: Boolean,
        val verifyButtonLabel: String,
        val laterButtonLabel: String
    ) : GracePeriodNotifierDialogAction()

    /**
     * The reducer returns neither state nor news for this click, so it opens no screen by itself.
     */
    object OnVerifyClicked : GracePeriodNotifierDialogAction()

    object CloseNotifiersGracePeriodDialog : GracePeriodNotifierDialogAction()

    object OnScreenOpened : GracePeriodNotifierDialogAction()
    object OpenSpaVerificationScreen : GracePeriodNotifierDialogAction()
    data class OpenSpaPersonalDetailsScreen(val remoteScenario: SpaRemoteScenario): GracePeriodNotifierDialogAction()
    
}
