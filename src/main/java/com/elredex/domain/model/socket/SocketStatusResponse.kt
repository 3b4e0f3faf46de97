/*
 * Socket response carrying a message type, an id and a nullable status body.
 */
package com.elredex.domain.model.socket

data class SocketStatusResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketStatusModel?
) : SocketResponseContract<SocketStatusModel>
