/*
 * Bundles closed positions with closed PnL totals keyed by date strings, kept in insertion order.
 */
package com.elredex.domain.model.account

data class OrderClosedPositionsResultModel(
    val currentClosedPositions: MutableList<OrderClosedPositionModel> = arrayListOf(),
    val mapOfTotalClosedPnlByDate: MutableMap<String, Double> = linkedMapOf(),
    val isAllClosedPositions: Boolean = false,
)
