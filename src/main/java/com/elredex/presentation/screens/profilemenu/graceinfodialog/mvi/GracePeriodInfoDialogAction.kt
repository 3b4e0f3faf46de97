/*
 * Lists the grace-period dialog's actions. These are the UI events OnScreenOpened, OnButtonClicked
 * and CloseInfoDialog, plus SetupUi and the two SPA navigation actions that the middleware
 * produces from them.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model.GracePeriodInfoModel
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

sealed class GracePeriodInfoDialogAction : Action {
    object CloseInfoDialog : GracePeriodInfoDialogAction()
    object OnButtonClicked : GracePeriodInfoDialogAction()
    data class OnScreenOpened(val infoModel: GracePeriodInfoModel) : GracePeriodInfoDialogAction()
    /**
     * The middleware builds this from OnScreenOpened by copying the info model's five fields
     * unchanged.
     */
    data class SetupUi(
        val title: String,
        val isTitleEnabled: Boolean,
        val description: String,
        val isDescriptionEnabled: Boolean,
        val buttonLabel: String
    ) : GracePeriodInfoDialogAction()

    object OpenSpaVerificationScreen : GracePeriodInfoDialogAction()
    /**
     * The middleware creates this only with SpaRemoteScenario.VERIFICATION.
     */
    data class OpenSpaPersonalDetailsScreen(val remoteScenario: SpaRemoteScenario) : GracePeriodInfoDialogAction()
}
