/*
 * Holds one symbol's bid and ask as Doubles with a Long time.
 */
package com.elredex.domain.model.socket

data class SocketFilteredTickModel(
    val symbol: String,
    val time: Long,
    val bid: Double,
    val ask: Double,
)
