/*
 * Holds the payload of an order-operation socket message as Gson reads it, with every field
 * nullable so a missing key leaves null.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the snake-case keys price_order and price_trigger onto these camel-case properties.
 */
data class SocketOrderOperationModel(
    val code: Int?,
    val message: String?,
    val volume: Double?,
    val position: Long?,
    val symbol: String?,
    val tp: Double?,
    val sl: Double?,
    val ticket: Long?,
    val time: Long?,
    val type: Int?,
    @SerializedName("price_order")
    val priceOrder: Double?,
    val action: Int?,
    val price: Double?,
    @SerializedName("price_trigger")
    val priceTrigger: Double?,
    val profit: Double?,
    val result: Int?
)
