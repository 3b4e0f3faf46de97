/*
 * Socket response with a nullable tick body; the constructor fills id with 0 if it is not passed.
 */
package com.elredex.domain.model.socket

data class SocketFilteredTickResponse(
    override val type: String,
    override val id: Long = 0,
    override val body: SocketFilteredTickModel?
) : SocketResponseContract<SocketFilteredTickModel>
