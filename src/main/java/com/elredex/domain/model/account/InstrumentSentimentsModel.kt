/*
 * Mutable buy/sell percentage pair that starts at an even 50/50 split.
 */
package com.elredex.domain.model.account

data class InstrumentSentimentsModel(
    var buyPercentValue: Double = 50.0,
    var sellPercentValue: Double = 50.0
)
