/*
 * Mutable price snapshot; every field stays null until a value is assigned.
 */
package com.elredex.domain.model.account

data class InstrumentPricesModel(
    var currentAsk: Double? = null,
    var currentBid: Double? = null,
    var lastPriceUpdateTime: Long? = null,
    var lastDayCloseBid: Double? = null
)
