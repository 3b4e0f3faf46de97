/*
 * Describes a currency by code and display symbol; precision may be absent.
 */
package app.model

data class CurrencyEntity(
    val currencyCode: String,
    val displaySymbol: String,
    val precision: Int?
)
