/*
 * Holds deal fields that are all nullable, so any may be absent.
 */
package com.elredex.domain.model.account

data class CorrespondingOpenDealModel(
    val dealId: Int?,
    val positionId: Int?,
    val time: String?,
    val price: Double?,
    val commission: Double?,
    val volume: Double?
)
