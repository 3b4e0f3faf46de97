/*
 * Describes one instrument from a socket payload, with every field nullable so missing JSON keys
 * stay null.
 */
package com.elredex.domain.model.socket

import com.elredex.domain.model.account.InstrumentSessionModel

import com.google.gson.annotations.SerializedName

/**
 * Annotations target the backing field because Gson reads and writes fields, mapping snake_case
 * keys onto the camelCase properties.
 */
data class SocketInstrumentsModel(
    val symbol: String?,
    val digits: Int?,
    @field:SerializedName("volume_min") val volumeMin: Double?,
    @field:SerializedName("volume_max") val volumeMax: Double?,
    @field:SerializedName("volume_step") val volumeStep: Double?,
    val sessions: InstrumentSessionModel?,
    @field:SerializedName("trade_mode") val tradeMode: Int?,
    @field:SerializedName("commission_in") val commissionIn: Double?
)
