package com.elredex.domain.model.account

import com.google.gson.annotations.SerializedName

/** One deal of today's transaction list (REST), entry or exit. */
data class OrderClosedPositionForToday(
    @SerializedName("symbol") val symbol: String?,
    @SerializedName("action") val action: String?,
    @SerializedName("entry") val isEntry: Boolean?,
    @SerializedName("position_id") val positionId: Int?,
    @SerializedName("deal_id") val dealId: Int?,
    @SerializedName("time") val time: Long?,
    @SerializedName("price") val price: Double?,
    @SerializedName("volume") val volume: Double?,
    @SerializedName("profit") val profit: Double?,
    @SerializedName("swap") val swap: Double?,
    @SerializedName("commission") val commission: Double?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("sl") val priceSL: Double?,
    @SerializedName("tp") val priceTP: Double?,
)
