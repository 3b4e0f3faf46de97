/*
 * Socket response with type and id whose SocketErrorModel body may be null.
 */
package com.elredex.domain.model.socket

data class SocketErrorResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketErrorModel?,
) : SocketResponseContract<SocketErrorModel>
