package com.elredex.domain.model.socket

import json.JsonKey

/**
 * JSON key "message" maps to errorMessage, which may be null.
 */
data class SocketErrorModel(
    val code: Int,
    @JsonKey("message")
    val errorMessage: String?,
)
