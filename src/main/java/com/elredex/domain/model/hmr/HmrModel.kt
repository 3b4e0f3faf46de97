/*
 * Holds a symbol, a Long from/to pair and an Int leverage, with every field nullable.
 */
package com.elredex.domain.model.hmr

data class HmrModel(
    val symbol: String?,
    val from: Long?,
    val to: Long?,
    val leverage: Int?
)
