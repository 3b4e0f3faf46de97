/*
 * Defines the one-off events the connected-services screen emits besides its state: going back, a
 * confirmation dialog to unlink a social network, an info message with an icon, an error message,
 * and starting Google or Facebook linking.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

/**
 * News for ConnectedServices screen.
 */
sealed class ConnectedServicesNews : News {

    object ComeBack : ConnectedServicesNews()

    /**
     * Carries all the texts the dialog shows, already resolved, plus the social network it
     * concerns.
     */
    data class ShowUnlinkDialog(
        val title: String,
        val description: String,
        val socialNetworkType: SocialNetworkType,
        val positiveText: String,
        val negativeText: String
    ) : ConnectedServicesNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : ConnectedServicesNews()

    data class ShowError(
        val errorMessage: String
    ) : ConnectedServicesNews()

    object OpenGoogleLinking : ConnectedServicesNews()

    object OpenFacebookLinking : ConnectedServicesNews()
}
