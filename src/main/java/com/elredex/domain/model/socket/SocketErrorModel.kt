/*
 * Gson fills errorMessage from the JSON field named message, which may be null.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketErrorModel(
    val code: Int,
    @SerializedName("message")
    val errorMessage: String?,
)
