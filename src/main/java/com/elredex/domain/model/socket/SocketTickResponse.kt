/*
 * A socket response whose optional body is a tick; id defaults to 0 when not passed.
 */
package com.elredex.domain.model.socket

data class SocketTickResponse(
    override val type: String,
    override val id: Long = 0,
    override val body: SocketTickModel?
) : SocketResponseContract<SocketTickModel>
