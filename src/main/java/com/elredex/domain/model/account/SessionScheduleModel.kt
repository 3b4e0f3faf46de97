/*
 * Nullable lists of daily open and close entries for trade and quote.
 */
package com.elredex.domain.model.account

data class SessionScheduleModel(
    val trade: List<ScheduleDailyModel>?,
    val quote: List<ScheduleDailyModel>?,
)
