/*
 * Holds nullable socket status fields; Gson reads serverCode from the JSON key server_code.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

data class SocketStatusModel(
    val mt: String?,
    val account: String?,
    @SerializedName("server_code") val serverCode: String?,
    val build: String?,
    val version: String?
)
