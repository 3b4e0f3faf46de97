package com.elredex.presentation.screens.trade.main.ui.model

/** What the trade tab's stub button does; written from its callers. */
enum class TradeInstrumentsStubButtonType {
    NOTHING,
    RELOAD,
    OPEN_NEW_REAL_ACCOUNT
}
