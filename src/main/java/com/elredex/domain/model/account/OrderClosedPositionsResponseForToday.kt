package com.elredex.domain.model.account

import mb.b_2

/**
 * transactionList is nullable, so callers must treat null separately from an empty list.
 */
data class OrderClosedPositionsResponseForToday(
    @b_2("transaction_list") val transactionList: List<OrderClosedPositionForToday>?,
)
