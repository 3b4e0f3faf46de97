/*
 * Immutable set of demo, real and old trade URLs plus a flag.
 */
package com.elredex.domain.model.config

data class MT5TradeUrlModel(
    val mt5DemoTradeUrl: String,
    val mt5RealTradeUrl: String,
    val mt5OldTradeUrl: String,
    val mt5OldTradeUrlUsing: Boolean
)
