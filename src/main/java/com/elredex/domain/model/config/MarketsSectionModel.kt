/*
 * Holds two independent on/off switches for market section events and news.
 */
package com.elredex.domain.model.config

data class MarketsSectionModel(
    val isMarketSectionEventsEnabled: Boolean,
    val isMarketSectionNewsEnabled: Boolean
)
