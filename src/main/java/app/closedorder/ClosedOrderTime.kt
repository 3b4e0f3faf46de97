package app.closedorder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
 * The time helpers ClosedOrderRepository and the comparators call: deal times travel as
 * "yyyy-MM-dd'T'HH:mm:ss" text (the server's in UTC), REST times as epoch milliseconds.
 */
private const val DEAL_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

private fun dealTimeFormat(utc: Boolean) = SimpleDateFormat(DEAL_TIME_PATTERN, Locale.US).apply {
    if (utc) timeZone = TimeZone.getTimeZone("UTC")
}

/** Parses a deal time (its first 19 characters; any fraction or zone suffix is dropped) as UTC; null when it can't. */
@Suppress("UNUSED_PARAMETER")
internal fun String?.convertTime(isServerFormat: Boolean = false, isUtc: Boolean = false): Date? =
    this?.takeIf { it.length >= 19 }?.let { runCatching { dealTimeFormat(true).parse(it.substring(0, 19)) }.getOrNull() }

/** Formats a parsed time: in UTC when isUtc, else in the device's zone. */
internal fun Date?.toDate(isUtc: Boolean = false): String? = this?.let { dealTimeFormat(isUtc).format(it) }

/** Epoch milliseconds as UTC deal time text; the server's form ends in "Z". */
internal fun Long.toUtcDateFormat(isServerFormat: Boolean = false): String? =
    dealTimeFormat(true).format(Date(this)) + if (isServerFormat) "Z" else ""

internal fun orFalse(value: Boolean?): Boolean = value ?: false
