package com.elredex.presentation.screens.profilesettings.connectedservices.ui.model

/** A sign-in service the user can link to or unlink from the profile. */
enum class SocialNetworkType {
    GOOGLE,
    FACEBOOK
}
