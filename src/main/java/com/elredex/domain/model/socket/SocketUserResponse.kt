/*
 * A socket response with an optional user body. Unlike tick responses, callers must supply the id.
 */
package com.elredex.domain.model.socket

data class SocketUserResponse(
    override val type: String,
    override val id: Long,
    override val body: SocketUserModel?
) : SocketResponseContract<SocketUserModel>
