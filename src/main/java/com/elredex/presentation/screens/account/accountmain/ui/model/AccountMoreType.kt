package com.elredex.presentation.screens.account.accountmain.ui.model

/** The entry picked in the account "more" sheet. */
enum class AccountMoreType {
    ACCOUNT_SETTINGS,
    INTERNAL_TRANSFER
}
