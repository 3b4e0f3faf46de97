/*
 * Holds a trading token, its issue and expiry times, and server and account details, with every
 * field allowed to be null.
 */
package com.elredex.domain.model.account

data class TradeTokenModel(
    val tradingToken: String?,
    val issuedAt: Any?,
    val expiredAt: Any?,
    val tradingServerCode: String?,
    val tradingConfigName: String?,
    val tradingHost: String?,
    val accountNumber: String?,
    val serverKey: String?,
    val autoDetected: Boolean?
)
