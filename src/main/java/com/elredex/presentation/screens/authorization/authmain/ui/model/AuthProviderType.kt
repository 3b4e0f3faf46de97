package com.elredex.presentation.screens.authorization.authmain.ui.model

/** How the user signs in or registers. */
enum class AuthProviderType {
    PROVIDER_OF_EMAIL,
    PROVIDER_OF_GOOGLE,
    PROVIDER_OF_FACEBOOK
}
