package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import com.elredex.presentation.base.mvi.State

/**
 * State for the ConnectedServices screen.
 */
data class ConnectedServicesState(
    val toolbarTitle: String = "",
    val descriptionLabel: String = "",

    val googleLabel: String = "",
    val googleAlpha: Float = 1f,
    val googleBackgroundId: Int? = null,
    val googleLinkOrUnlinkLabel: String = "",

    val facebookLabel: String = "",
    val facebookAlpha: Float = 1f,
    val facebookBackgroundId: Int? = null,
    val facebookLinkOrUnlinkLabel: String = "",

    val isLoadingSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false
) : State
