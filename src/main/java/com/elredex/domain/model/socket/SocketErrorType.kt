/*
 * Sealed hierarchy of socket error kinds, each exposing name, code and message, so a when over its
 * three subclasses needs no else branch.
 */
package com.elredex.domain.model.socket

sealed class SocketErrorType(open val name: String, open val code: Int, open val message: String) {
    data class ErrorWithoutLocalization(override val name: String, override val code: Int, override val message: String) : SocketErrorType(name, code, message)
    data class ErrorWithLocalization(override val name: String, override val code: Int, override val message: String) : SocketErrorType(name, code, message)
    /**
     * Every field has a default, so OtherError() can be built without arguments.
     */
    data class OtherError(override val name: String = "", override val code: Int = 0, override val message: String = "") : SocketErrorType(name, code, message)
}
