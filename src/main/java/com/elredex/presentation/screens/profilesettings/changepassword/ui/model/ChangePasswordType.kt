package com.elredex.presentation.screens.profilesettings.changepassword.ui.model

/** Which password the change-password screen changes; passed to it as a navigation argument. */
enum class ChangePasswordType {
    CHANGE_BACK_OFFICE_PASSWORD,
    CHANGE_TRADING_PASSWORD,
    CHANGE_INVESTOR_PASSWORD,
    CHANGE_DEMO_TRADING_PASSWORD,
    CHANGE_DEMO_INVESTOR_PASSWORD
}
