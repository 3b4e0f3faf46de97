/*
 * Texts shown on the screen; they stay empty strings until SetupScreenData fills them.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.mvi

import com.elredex.presentation.base.mvi.State

data class RequestPushPermissionsScreenState(
    val title: String = "",
    val description: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = "",
) : State
