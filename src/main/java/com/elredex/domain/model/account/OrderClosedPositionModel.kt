package com.elredex.domain.model.account

/**
 * A closed deal (the exit deal of a position) as the account screens list it; the entry deal is
 * attached later when it is known.
 */
data class OrderClosedPositionModel(
    val symbol: String?,
    val profit: Double?,
    val priceSL: Double?,
    val priceTP: Double?,
    val positionId: Int?,
    val dealId: Int?,
    val commission: Double?,
    val comment: String?,
    val swap: Double?,
    val type: Int?,
    val volume: Double?,
    val price: Double?,
    val isEntry: Boolean,
    val reason: String?,
    val time: String?,
    val timeWithUtc: String?,
    var correspondingOpenDealModel: CorrespondingOpenDealModel? = null,
)
