/*
 * Wraps a typed socket reply whose body is an optional list of instrument models.
 */
package com.elredex.domain.model.socket

data class SocketInstrumentsResponse(
    override val type: String,
    override val id: Long,
    override val body: List<SocketInstrumentsModel>?
) : SocketResponseContract<List<SocketInstrumentsModel>>
