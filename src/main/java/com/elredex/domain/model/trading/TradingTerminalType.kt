/*
 * Lists the two trading terminal kinds the app can distinguish.
 */
package com.elredex.domain.model.trading

enum class TradingTerminalType {
    TRADING_VIEW,
    MT5_TERMINAL;
}
