/*
 * Holds one position entry pushed over the socket: identifier, volume, price, tp and sl levels,
 * profit, symbol, and integer action and type codes.
 */
package com.elredex.domain.model.socket

data class SocketSubscriptionsPositionModel(
    val position: Long,
    val volume: Double,
    val price: Double,
    val tp: Double,
    val sl: Double,
    val profit: Double,
    val symbol: String,
    val action: Int,
    val type: Int
)
