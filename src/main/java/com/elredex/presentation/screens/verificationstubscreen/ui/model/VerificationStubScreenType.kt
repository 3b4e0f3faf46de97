package com.elredex.presentation.screens.verificationstubscreen.ui.model

/** Which verification stub is shown. */
enum class VerificationStubScreenType {
    VERIFICATION_REQUIRED_STUB,
    VERIFICATION_NOT_REQUIRED_STUB,
    VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB
}
