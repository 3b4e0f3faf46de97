/*
 * Sealed set of updates for transaction state: a plain info message, a styled info message, an
 * error text, or a replacement transaction list. Because the hierarchy is sealed, a Kotlin when
 * over it can cover every case without an else branch.
 */
package com.elredex.domain.model.transactions

import android.text.SpannableStringBuilder
import transactions.TransactionDataModel

sealed class TransactionsStateUpdateModel {
    /**
     * closedPositionProfit defaults to 0.0, so callers can send a message without a profit figure.
     */
    data class ShowInfoMessage(
            val icon: Int,
            val infoMessage: String,
            val closedPositionProfit: Double = 0.0
    ) : TransactionsStateUpdateModel()

    /**
     * Carries styled text instead of a String and has no profit field.
     */
    data class ShowSpannableInfoMessage(
            val icon: Int,
            val infoMessage: SpannableStringBuilder
    ) : TransactionsStateUpdateModel()

    data class ShowErrorMessage(
            val errorMessage: String
    ) : TransactionsStateUpdateModel()

    /**
     * Holds the whole list of transactions to show.
     */
    data class HandleTransactionsListUpdate(
            val transactions: List<TransactionDataModel>
    ) : TransactionsStateUpdateModel()
}
