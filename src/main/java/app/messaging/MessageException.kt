/*
 * Exception carrying a message, optionally with a SecurityException as its cause.
 */
package app.messaging

class MessageException : Exception {
    constructor(message: String?, kind: Int) : super(message)
    constructor(message: String?, cause: SecurityException) : super(message, cause)
}
