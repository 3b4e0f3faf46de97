/*
 * Holds account balance, equity, margin, leverage, profit and loss and a trade-enabled flag; each
 * field defaults to null, so callers may fill only some.
 */
package com.elredex.domain.model.account

data class UpdateAccountModel(
    val balance: Double? = null,
    val equity: Double? = null,
    val margin: Double? = null,
    val freeMargin: Double? = null,
    val marginLevel: Double? = null,
    val leverage: Long? = null,
    val profitAndLoss: Double? = null,
    val isTradeEnabled: Boolean? = null,
)
