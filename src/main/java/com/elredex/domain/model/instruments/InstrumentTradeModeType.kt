/*
 * Lists trade modes for an instrument, each mapped to the analyticsLabel text it reports.
 */
package com.elredex.domain.model.instruments

enum class InstrumentTradeModeType(val analyticsLabel: String)  {
    DISABLED("trading_disabled"),
    CLOSE_ONLY("close_only"),
    BUY_ONLY("buy_only"),
    SELL_ONLY("sell_only"),
    FULL_ACCESS("full"),
    NOTHING(""),
}
