/*
 * Describes one calendar event: its actual, consensus and previous values, currency, country,
 * volatility, times, localized text and source link; every field may be null.
 */
package com.elredex.domain.model.markets

data class UpcomingEventResult(
    val id: String?,
    val actualCurrencyValue: Double?,
    val consensusCurrencyValue: Double?,
    val previousCurrencyValue: Double?,
    val countryCode: String?,
    val currency: String?,
    val volatility: Int?,
    val time: String?,
    val timeWithUtc: String?,
    val localizedEventText: LocalizedEventText?,
    val urlSource: String?
)
