package com.elredex.presentation.screens.biometric.biometricrequest.ui.model

/** Where the biometric set-up was started from. */
enum class BiometricRequestType {
    BIOMETRIC_REQUEST_FROM_AUTHORIZATION,
    BIOMETRIC_REQUEST_FROM_REGISTRATION,
    BIOMETRIC_REQUEST_FROM_CHECK_PIN,
    BIOMETRIC_REQUEST_FROM_PROFILE_SETTINGS,
    NOTHING
}
