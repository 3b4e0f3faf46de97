/*
 * Holds one order update from a socket subscription; Gson maps the price_trigger and price_current
 * JSON keys to camel-case properties.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketSubscriptionsOrderModel(
    val order: Long,
    val position: Long,
    val type: Int,
    val state: Int,
    val volume: Double,
    val price: Double,
    @SerializedName("price_trigger") val priceTrigger: Double,
    @SerializedName("price_current") val priceCurrent: Double,
    val tp: Double,
    val sl: Double,
    val symbol: String,
    val action: Int
)
