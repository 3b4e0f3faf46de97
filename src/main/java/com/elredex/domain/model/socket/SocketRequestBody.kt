/*
 * Defines every payload shape a socket request can carry as a data class under one sealed parent,
 * so a holder typed as SocketRequestBody can only hold these variants. Gson turns their properties
 * into JSON keys, and @SerializedName swaps Kotlin names for short wire keys such as sl, tp and
 * time_out.
 */
package com.elredex.domain.model.socket

import com.google.gson.annotations.SerializedName

sealed class SocketRequestBody {
    data class SubscribeOnTicksBody(val symbol: String) : SocketRequestBody()
    /**
     * The symbol key carries a list here, and override is pinned to its JSON key by the
     * annotation.
     */
    data class SubscribeOnFilteredTicksBody(val symbol: List<String>, @SerializedName("override") val override: Boolean) : SocketRequestBody()
    data class InstrumentRequestBody(val symbols: List<String>) : SocketRequestBody()
    data class AccountRequestBody(val interval: Long) : SocketRequestBody()
    /**
     * Price, stop loss and take profit are nullable and so may be left unset.
     */
    data class OpenOrderBody(val symbol: String,
                             val type: Int,
                             val price: Double?,
                             val volume: Double,
                             @SerializedName("sl") val stopLoss: Double?,
                             @SerializedName("tp") val takeProfit: Double?,
                             val comment: String,
                             @SerializedName("time_out") val timeOut: Long) : SocketRequestBody()

    data class CloseOrderBody(val ticket: Long,
                              val volume: Double,
                              @SerializedName("time_out") val timeOut: Long) : SocketRequestBody()

    /**
     * Order price and trigger price are sent under the keys price and price_trigger.
     */
    data class ModifyOrderBody(val ticket: Long,
                              @SerializedName("price") val orderPrice: Double?,
                              @SerializedName("price_trigger") val triggerPrice: Double?,
                              @SerializedName("tp") val takeProfit: Double?,
                              @SerializedName("sl") val stopLoss: Double?,
                              @SerializedName("time_out") val timeOut: Long) : SocketRequestBody()
}
