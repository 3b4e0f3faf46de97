package com.elredex.domain.model.trading

import mb.b_2

/**
 * chartSize is nullable, so an absent option stays distinct from an explicit false.
 */
data class TradingViewFeatureOptions(
        @b_2("chart-size")
        val chartSize: Boolean?,
)
