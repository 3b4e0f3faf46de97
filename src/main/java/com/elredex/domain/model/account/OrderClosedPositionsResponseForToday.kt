/*
 * Gson fills the nullable list from the transaction_list JSON field; it may be null.
 */
package com.elredex.domain.model.account

import com.google.gson.annotations.SerializedName

data class OrderClosedPositionsResponseForToday(
    @SerializedName("transaction_list") val transactionList: List<OrderClosedPositionForToday>?,
)
