package app.trading.input

import unnamed.ListUtils

enum class TradingPlatform(val value: String) {
    /**
     * mt5 is declared first, and the init array keeps that same order.
     */
    mt5("mt5"),
    mt4("mt4"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { ListUtils.listOfValues(arrayOf("mt5", "mt4")) }
    }
}
