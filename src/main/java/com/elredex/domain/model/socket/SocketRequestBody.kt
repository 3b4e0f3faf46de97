package com.elredex.domain.model.socket

import json.JsonKey

sealed class SocketRequestBody {
    data class SubscribeOnTicksBody(val symbol: String) : SocketRequestBody()
    /**
     * Unlike SubscribeOnTicksBody, the symbol field here holds a list of several symbols.
     */
    data class SubscribeOnFilteredTicksBody(val symbol: List<String>, @JsonKey("override") val override: Boolean) : SocketRequestBody()
    data class InstrumentRequestBody(val symbols: List<String>) : SocketRequestBody()
    data class AccountRequestBody(val interval: Long) : SocketRequestBody()
    data class OpenOrderBody(val symbol: String,
                             val type: Int,
                             val price: Double?,
                             val volume: Double,
                             @JsonKey("sl") val stopLoss: Double?,
                             @JsonKey("tp") val takeProfit: Double?,
                             val comment: String,
                             @JsonKey("time_out") val timeOut: Long) : SocketRequestBody()

    data class CloseOrderBody(val ticket: Long,
                              val volume: Double,
                              @JsonKey("time_out") val timeOut: Long) : SocketRequestBody()

    /**
     * Here orderPrice goes out as "price" and triggerPrice as "price_trigger".
     */
    data class ModifyOrderBody(val ticket: Long,
                              @JsonKey("price") val orderPrice: Double?,
                              @JsonKey("price_trigger") val triggerPrice: Double?,
                              @JsonKey("tp") val takeProfit: Double?,
                              @JsonKey("sl") val stopLoss: Double?,
                              @JsonKey("time_out") val timeOut: Long) : SocketRequestBody()
}
