package com.elredex.presentation.screens.account.accountmain.ui.model

/** The kind of transfer picked in the transfer chooser. */
enum class AccountTransferType {
    EXTERNAL_TRANSFER,
    INTERNAL_TRANSFER
}
