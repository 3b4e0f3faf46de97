/*
 * Wraps a position model as a socket response body; the body may be null and id defaults to 0.
 */
package com.elredex.domain.model.socket

class SocketSubscriptionsPositionResponse(
    override val type: String,
    override val body: SocketSubscriptionsPositionModel?,
    override val id: Long = 0
) : SocketResponseContract<SocketSubscriptionsPositionModel>
