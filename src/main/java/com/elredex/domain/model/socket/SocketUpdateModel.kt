/*
 * Bundles one socket event for consumers: its kind plus whichever text, binary payload, exception,
 * error or info applies. Type defaults to OTHER and every other field to null.
 */
package com.elredex.domain.model.socket

import okio.ByteString

data class SocketUpdateModel(
    val type: SocketResponseType = SocketResponseType.OTHER,
    val text: String? = null,
    val byteString: ByteString? = null,
    val exception: Throwable? = null,
    val error: SocketErrorType? = null,
    val info: SocketInfoType? = null,
)
