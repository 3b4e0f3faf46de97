package com.elredex.domain.model.socket

import mb.b_2

/**
 * Open positions and pending orders carry their current price under different keys, so read the
 * property matching the kind; price_trigger belongs to stop-limit orders.
 */
data class SocketOrderPosition(
    val ticket: Long?,
    @b_2("position_id")
    val positionId: Long?,
    val price: Double?,
    @b_2("current_price")
    val currentPriceOfOpenPositions: Double?, // открытые позиции
    @b_2("price_current")
    val currentPriceOfPendingPositions: Double?, // отложенные ордера
    @b_2("price_trigger")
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
    @b_2("margin_rate")
    val marginRate: Double?,
    val state: Int?,
    @b_2("time_created")
    val timeCreated: Long?,
    @b_2("time_updated")
    val timeUpdated: Long?,
)
