package com.elredex.domain.model.socket

import json.JsonName

/**
 * Every field can be null; tradeEnabled reads the trade_enabled key.
 */
data class SocketUserModel(
    val currency: String?,
    val leverage: Long?,
    val enabled: Boolean?,
    @JsonName("trade_enabled")
    val tradeEnabled: Boolean?,
)
