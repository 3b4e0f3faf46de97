package com.elredex.presentation.screens.authorization.login.ui.model

/** How the returning user unlocks the app. */
enum class LoginType {
    LOGIN_BY_PIN_CODE,
    LOGIN_BY_BIOMETRIC
}
