package com.elredex.domain.model.socket

import mb.b_2

/**
 * Every field is nullable, so a reply may lack any value, including code and result.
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
    @b_2("price_order")
    val priceOrder: Double?,
    val action: Int?,
    val price: Double?,
    @b_2("price_trigger")
    val priceTrigger: Double?,
    val profit: Double?,
    val result: Int?
)
