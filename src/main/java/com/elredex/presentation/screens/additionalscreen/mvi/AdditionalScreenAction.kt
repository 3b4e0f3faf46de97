/*
 * Defines the closed set of actions for the additional screen. The On… cases report the screen
 * opening and button taps. The rest carry a model to set up or name a page to open.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenUiModel

sealed class AdditionalScreenAction : Action {

    data class OnScreenOpened(val type: AdditionalScreenType) : AdditionalScreenAction()
    object OnActionButtonClicked : AdditionalScreenAction()
    object OnSkipButtonClicked : AdditionalScreenAction()
    data class SetupAdditionalScreen(val model: AdditionalScreenUiModel) : AdditionalScreenAction()
    object OpenMainPage : AdditionalScreenAction()
    object OpenRequestPushPermissionScreen : AdditionalScreenAction()
    /**
     * Carries which SPA endpoint to open, as a SpaEndpointType.
     */
    data class OpenSpa(val endpointType: SpaEndpointType) : AdditionalScreenAction()
}
