/*
 * Models the three position transaction payloads as a sealed hierarchy, so a `when` over
 * TransactionRequest can cover open, modify and close exhaustively.
 */
package com.elredex.domain.model.socket

sealed class TransactionRequest {
    /**
     * Price, stop loss and take profit may be null here, while direction type and volume must
     * always be given.
     */
    data class OpenPositionRequest(
        val orderDirectionType: Int,
        val price: Double?,
        val volume: Double,
        val stopLoss: Double?,
        val takeProfit: Double?
    ) : TransactionRequest()

    data class ModifyPositionRequest(
        val orderPrice: Double?,
        val triggerPrice: Double?,
        val takeProfit: Double?,
        val stopLoss: Double?
    ) : TransactionRequest()

    data class ClosePositionRequest(
        val volume: Double
    ) : TransactionRequest()
}
