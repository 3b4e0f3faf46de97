package extensions

import app.domain.grace.AppUtils
import app.domain.grace.fromHtml2
import android.text.Spanned

// Null-safe values and number formatting: a missing or unreadable value counts as zero (or false).

fun Double?.orZero(): Double = this ?: 0.0
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Float?.orZero(): Float = this ?: 0f

// The property form, as the amount and price fields call it.
val Double?.orZero: Double
    get() = this ?: 0.0

val Int?.orZero: Int
    get() = this ?: 0

fun Double?.doubleOrZero(): Double = this ?: 0.0
fun String?.doubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
fun Long?.longOrZero(): Long = this ?: 0L
fun Int?.longOrZero(): Long = this?.toLong() ?: 0L
fun String?.longOrZero(): Long = this?.trim()?.toLongOrNull() ?: 0L
fun Int?.intOrZero(): Int = this ?: 0
fun Long?.intOrZero(): Int = this?.toInt() ?: 0
fun String?.intOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.toDoubleOrZero(): Double = doubleOrZero()
fun Double?.toDoubleOrZero(): Double = this ?: 0.0
fun String?.toLongOrZero(): Long = longOrZero()
fun Long?.toLongOrZero(): Long = this ?: 0L

fun Boolean?.orFalse(): Boolean = this ?: false
val Boolean?.booleanOrFalse: Boolean get() = this ?: false

/** See [AppUtils.formatDecimal]. */
fun Double?.formatDecimal(maxFractionDigits: Int? = null, minFractionDigits: Int? = null, roundingMode: Int = 6): String =
    AppUtils.formatDecimal(this, maxFractionDigits, minFractionDigits, roundingMode)

fun Double?.toPriceString(maxFractionDigits: Int? = null, minFractionDigits: Int? = null, roundingMode: Int = 6): String =
    formatDecimal(maxFractionDigits, minFractionDigits, roundingMode)

fun Double?.formatCurrency(currency: String): String = AppUtils.formatCurrency(this, currency)

/** The value as text, or a dash when there is none. */
fun Any?.toStringOrDash(): String = this?.toString()?.takeIf { it.isNotBlank() } ?: "\u2014"

fun String.fromHtml(): Spanned = fromHtml2()

/** The server's field errors as one message, one per line. */
fun Map<String, String>?.toErrorMessage(): String = this.orEmpty().values.filter { it.isNotBlank() }.joinToString("\n")

/** The errors other than those of the given fields, as one message. */
fun errorMessageExcluding(keys: List<String>, errors: Map<String, String>?): String = AppUtils.joinErrorMessages(keys, errors)

/** Initials of a first and last name ("John" to "Smith" gives "JS"). */
fun getInitials(name: Pair<String?, String?>): String =
    listOfNotNull(name.first, name.second).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
