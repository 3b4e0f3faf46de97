@file:JvmName("SocketOrderResponseKt")

package com.elredex.domain.model.socket

import extensions.doubleOrZero
// P&L: sum of profit and swap over all orders
fun SocketOrderModel.getPnL(): Double {
    var sum = 0.0
    // A null orders list skips the loop, leaving the sum at 0.0.
    orders?.forEach {
        sum +=
            it.profit.doubleOrZero() + it.swap.doubleOrZero()
    }
    return sum
}
