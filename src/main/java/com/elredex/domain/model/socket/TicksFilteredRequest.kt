/*
 * Holds the symbol list that a filtered tick request sends over the socket.
 */
package com.elredex.domain.model.socket

data class TicksFilteredRequest(
    val symbols: List<String>
)
