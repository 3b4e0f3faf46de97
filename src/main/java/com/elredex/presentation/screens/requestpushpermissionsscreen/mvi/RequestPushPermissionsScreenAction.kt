/*
 * Every action the screen's store handles: the first six come from the screen, and the last three
 * are produced by the middleware and handled by the reducer.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.mvi

import com.elredex.presentation.base.mvi.Action

sealed class RequestPushPermissionsScreenAction : Action {
    object OnScreenOpened : RequestPushPermissionsScreenAction()
    object OnScreenResumed : RequestPushPermissionsScreenAction()
    object OnActionButtonClicked : RequestPushPermissionsScreenAction()
    object OnSkipButtonClicked : RequestPushPermissionsScreenAction()
    object OnPushPermissionsGranted : RequestPushPermissionsScreenAction()
    object OnPushPermissionsNotGranted : RequestPushPermissionsScreenAction()
    /**
     * Holds the label texts resolved in the middleware, which the reducer copies field by field
     * into the state.
     */
    data class SetupScreenData(val title: String, val description: String, val actionButtonLabel: String, val skipButtonLabel: String) : RequestPushPermissionsScreenAction()
    object OpenMainPage : RequestPushPermissionsScreenAction()
    object RequestPushPermissions : RequestPushPermissionsScreenAction()
}
