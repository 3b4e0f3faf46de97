/*
 * Request envelope that pairs a type string and id with an optional payload, which is null by
 * default.
 */
package com.elredex.domain.model.socket

data class SocketRequestModel (
        val type: String,
        val id: Long,
        val body: SocketRequestBody? = null
)
