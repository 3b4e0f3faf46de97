/*
 * Describes one order or position received over the socket, with every field nullable and Gson
 * mapping the snake-case keys to properties.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

/**
 * The current price arrives under different keys by kind: current_price for open positions and
 * price_current for pending orders. price_trigger holds the trigger price of Stop Limit orders.
 */
data class SocketOrderPosition(
    val ticket: Long?,
    @SerializedName("position_id")
    val positionId: Long?,
    val price: Double?,
    @SerializedName("current_price")
    val currentPriceOfOpenPositions: Double?, // открытые позиции
    @SerializedName("price_current")
    val currentPriceOfPendingPositions: Double?, // отложенные ордера
    @SerializedName("price_trigger")
    val stopLimitPriceOfPendingPositions: Double?, // trigger Stop + Limit
    val volume: Double?,
    val type: Int?,
    val symbol: String?,
    val comment: String?,
    val sl: Double?,
    val tp: Double?,
    val commission: Double?,
    val swap: Double?,
    val profit: Double?,
    @SerializedName("margin_rate")
    val marginRate: Double?,
    val state: Int?,
    @SerializedName("time_created")
    val timeCreated: Long?,
    @SerializedName("time_updated")
    val timeUpdated: Long?,
)
