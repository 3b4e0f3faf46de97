package formatting

import app.domain.grace.AppUtils

/** A price with exactly [digits] decimals. */
fun Double.format(digits: Int): String = AppUtils.formatDecimal(this, digits, digits)

/** An amount followed by its currency. */
fun formatAmount(amount: Double?, currency: String): String = AppUtils.formatCurrency(amount, currency)

/** A number as the app shows decimals; empty of trailing zeros. */
fun formatDecimal(value: Double?): String = AppUtils.formatDecimal(value)
