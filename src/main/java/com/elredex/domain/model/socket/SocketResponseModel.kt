/*
 * Reads only id and type from a response, and Gson ignores any other JSON fields.
 */
package com.elredex.domain.model.socket

data class SocketResponseModel (
        val id: Long,
        val type: String
)
