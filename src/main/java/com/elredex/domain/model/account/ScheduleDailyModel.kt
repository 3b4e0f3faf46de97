/*
 * Open and close time strings for one day; either may be null.
 */
package com.elredex.domain.model.account

data class ScheduleDailyModel(
    val open: String?,
    val close: String?,
)
