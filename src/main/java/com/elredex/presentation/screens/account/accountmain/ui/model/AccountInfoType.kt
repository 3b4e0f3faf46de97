package com.elredex.presentation.screens.account.accountmain.ui.model

/** The button the account info sheet returns to its host (written from AccountInfoDialogReducer). */
enum class AccountInfoType {
    TRADE,
    TRANSFER,
    CHANGE_BALANCE,
    DEPOSIT,
    WITHDRAW
}
