package com.elredex.presentation.screens.checkpin.ui.model

/** What the PIN is checked for. */
enum class CheckPinType {
    CHECK_PIN_FOR_CHANGE_PIN,
    CHECK_PIN_FOR_CREATE_BIOMETRIC,
    NOTHING
}
