package app.trading.input


enum class TradingPlatform(val rawValue: String) {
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
        init { listOf("mt5", "mt4") }
    }
}
