/*
 * Immutable currency record; data-class equality and copy use all three fields.
 */
package com.elredex.domain.model.currency

data class CurrencyModel(
    val currencyCode: String,
    val displaySymbol: String,
    val precision: Int?
)
