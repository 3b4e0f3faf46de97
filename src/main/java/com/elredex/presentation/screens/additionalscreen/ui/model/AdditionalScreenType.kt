package com.elredex.presentation.screens.additionalscreen.ui.model

/** The verification or document reminder shown after sign-in; type is what the preferences keep. */
enum class AdditionalScreenType(val type: String) {
    COMPLETE_REQUIRED_VERIFICATION("complete_required_verification"),
    COMPLETE_NOT_REQUIRED_VERIFICATION("complete_not_required_verification"),
    UPDATE_PROOF_IDENTITY("update_proof_identity"),
    DOCUMENT_EXPIRED_WITH_DAYS("document_expired_with_days"),
    DOCUMENT_EXPIRED_WITHOUT_DAYS("document_expired_without_days"),
    NO_ADDITIONAL_SCREEN("no_additional_screen")
}
