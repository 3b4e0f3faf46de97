/*
 * Socket info is either a label paired with a debug parameter or a plain message.
 */
package com.elredex.domain.model.socket

sealed class SocketInfoType {
    data class InfoWithLocalization(
        val label: String,
        val debugParam: String
    ) : SocketInfoType()

    data class InfoWithoutLocalization(val message: String) : SocketInfoType()
}
