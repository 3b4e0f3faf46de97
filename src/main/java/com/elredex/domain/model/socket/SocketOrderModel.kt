/*
 * Holds an account snapshot from a socket message: balance, equity, credit, margin figures and
 * currency, plus open orders and pending orders kept as separate lists of the same position type.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketOrderModel(
    val balance: Double?,
    val account: String?,
    val equity: Double?,
    val credit: Double?,
    val margin: Double?,
    @field:SerializedName("margin_level") val marginLevel: Double?,
    @field:SerializedName("free_margin") val freeMargin: Double?,
    val currency: String?,
    val orders: List<SocketOrderPosition>?,
    val pendings: List<SocketOrderPosition>?
)
