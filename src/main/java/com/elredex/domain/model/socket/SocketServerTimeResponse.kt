/*
 * Socket response carrying a message type, an id and a nullable server-time body.
 */
package com.elredex.domain.model.socket

data class SocketServerTimeResponse(
    override val type: String,
    override val id: Long,
    override val body: ServerTimeModel?
) : SocketResponseContract<ServerTimeModel>
