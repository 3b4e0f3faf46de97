package app.util

/** Number helpers of the app's amount and price fields (CurrencyEditText, PriceEditText). */
/** The text without the currency prefix and the grouping separators. */
fun String.stripFormatting(groupingSeparator: String, currencySymbol: String): String =
    replace(currencySymbol, "").replace(groupingSeparator, "")

fun String.toDoubleOrZero(): Double = toDoubleOrNull() ?: 0.0
