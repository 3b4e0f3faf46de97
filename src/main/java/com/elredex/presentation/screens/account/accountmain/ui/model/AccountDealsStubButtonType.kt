package com.elredex.presentation.screens.account.accountmain.ui.model

/** What the positions stub's button does (written from PositionsFlowService and AccountMiddleware). */
enum class AccountDealsStubButtonType {
    NOTHING,
    OPEN_MT5_TERMINAL,
    OPEN_NEW_REAL_ACCOUNT,
    RELOAD
}
