package com.elredex.domain.model.socket

import com.elredex.domain.model.account.InstrumentSessionModel

import mb.b_2

/**
 * Every field is nullable, so callers must handle null for any value, including symbol and digits.
 */
data class SocketInstrumentsModel(
    val symbol: String?,
    val digits: Int?,
    @field:b_2("volume_min") val volumeMin: Double?,
    @field:b_2("volume_max") val volumeMax: Double?,
    @field:b_2("volume_step") val volumeStep: Double?,
    val sessions: InstrumentSessionModel?,
    @field:b_2("trade_mode") val tradeMode: Int?,
    @field:b_2("commission_in") val commissionIn: Double?
)
