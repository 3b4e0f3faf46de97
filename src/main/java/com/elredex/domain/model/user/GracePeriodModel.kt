/*
 * Immutable grace-period record: two amount limits, day counts, start time as text, status and
 * rejection comment.
 */
package com.elredex.domain.model.user

data class GracePeriodModel(
    val daysRemainingExpire: Int,
    val enabled: Boolean,
    val expirePeriodDays: Int,
    val maxAmountOfGraceActive: Double,
    val maxAmountOfGraceUp: Double,
    val startedAt: String,
    val status: StatusGracePeriod,
    val rejectionComment: String
)
