/*
 * Socket response wrapping an order update; id comes last and defaults to 0 when a caller omits
 * it.
 */
package com.elredex.domain.model.socket

class SocketSubscriptionsOrderResponse(
    override val type: String,
    override val body: SocketSubscriptionsOrderModel?,
    override val id: Long = 0
) : SocketResponseContract<SocketSubscriptionsOrderModel>
