/*
 * Describes the socket user's account settings. Gson maps the "trade_enabled" key, and every field
 * may be null.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketUserModel(
    val currency: String?,
    val leverage: Long?,
    val enabled: Boolean?,
    @SerializedName("trade_enabled")
    val tradeEnabled: Boolean?,
)
