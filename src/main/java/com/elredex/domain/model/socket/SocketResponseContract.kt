package com.elredex.domain.model.socket

/**
 * The envelope of every trading-socket message: its type name, the id of the request it answers
 * and its body (null when the message carries none).
 */
interface SocketResponseContract<T> {
    val type: String
    val id: Long
    val body: T?
}
