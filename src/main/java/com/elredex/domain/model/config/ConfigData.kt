/*
 * Immutable bundle of trade URLs, a web view host, feature flags and a partner domain.
 */
package com.elredex.domain.model.config

/**
 * Only partnerDomain may be null; being a data class, it compares by field values.
 */
data class ConfigData(
    val mt5DemoTradeUrl: String,
    val mt5RealTradeUrl: String,
    val mt5OldTradeUrl: String,
    val oldTradeLinkUsing: Boolean,
    val webViewHost: String,
    val isTransitionToCopytradingEnabled: Boolean,
    val marketSectionEventsEnabled: Boolean,
    val marketSectionNewsEnabled: Boolean,
    val partnerDomain: String?
)
