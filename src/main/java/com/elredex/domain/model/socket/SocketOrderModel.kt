package com.elredex.domain.model.socket

import mb.b_2

/**
 * orders and pendings share SocketOrderPosition; either list may be null rather than empty.
 */
data class SocketOrderModel(
    val balance: Double?,
    val account: String?,
    val equity: Double?,
    val credit: Double?,
    val margin: Double?,
    @field:b_2("margin_level") val marginLevel: Double?,
    @field:b_2("free_margin") val freeMargin: Double?,
    val currency: String?,
    val orders: List<SocketOrderPosition>?,
    val pendings: List<SocketOrderPosition>?
)
