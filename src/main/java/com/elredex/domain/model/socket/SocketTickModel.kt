/*
 * Carries one quote for a symbol: a time value plus bid and ask prices.
 */
package com.elredex.domain.model.socket

data class SocketTickModel(
    val symbol: String,
    val time: Long,
    val bid: Double,
    val ask: Double
)
