package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

/**
 * The step the profile menu's verification widget shows (AdditionalScreenResolver works it out
 * from the user's verification statuses); NOTHING hides the widget.
 */
enum class VerificationWidgetStateEnum {
    NOTHING,
    FIRST_REQUIRED_STATE,
    FIRST_NOT_REQUIRED_STATE,
    SECOND_REQUIRED_STATE,
    SECOND_NOT_REQUIRED_STATE,
    THIRD_REQUIRED_STATE,
    THIRD_NOT_REQUIRED_STATE,
    FOURTH_REQUIRED_STATE,
    FOURTH_NOT_REQUIRED_STATE,
    FIFTH_REQUIRED_STATE
}
