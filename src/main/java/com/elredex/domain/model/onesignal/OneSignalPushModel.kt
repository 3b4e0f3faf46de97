/*
 * Top-level push model; Gson maps the JSON key payload_push onto payloadPush, which may be null.
 */
package com.elredex.domain.model.onesignal

import com.google.gson.annotations.SerializedName

data class OneSignalPushModel(
    @SerializedName("payload_push")
    val payloadPush: OneSignalPayloadPushModel?
)
