package com.elredex.domain.model.markets

/**
 * Volatility (importance) of an economic event or instrument, as the server numbers it
 * (0 none .. 3 high); MarketImportanceIndicator shows it as 0-3 bars.
 */
enum class ImportanceLevel(val volatility: Int) {
    NONE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3)
}
