package app.instrument

import com.elredex.domain.model.account.ScheduleDailyModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// What InstrumentHelper reads from a session range ("HH:mm" open and close) and from symbols,
// written from its calls.

internal fun ScheduleDailyModel.hasOpenAndClose(): Boolean = !open.isNullOrBlank() && !close.isNullOrBlank()

/** A range whose open equals its close holds no trading time that day. */
internal fun ScheduleDailyModel.isActiveToday(): Boolean = open != close

internal val ScheduleDailyModel.openHour: String get() = open.orEmpty().substringBefore(":")
internal val ScheduleDailyModel.openMinute: String get() = open.orEmpty().substringAfter(":", "00").take(2)
internal val ScheduleDailyModel.closeHour: String get() = close.orEmpty().substringBefore(":")
internal val ScheduleDailyModel.closeMinute: String get() = close.orEmpty().substringAfter(":", "00").take(2)

/** The symbol as shown: its system name without the account-group suffix after a dot, e.g. "EURUSD.m" gives "EURUSD". */
internal fun toDisplaySymbol(symbol: String): String = symbol.substringBefore('.')

private fun isoFormat(utc: Boolean) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
    if (utc) timeZone = TimeZone.getTimeZone("UTC")
}

/** A timestamp as "yyyy-MM-dd'T'HH:mm:ss", in UTC when utc is set. */
internal fun formatTimestamp(timeInMillis: Long, utc: Boolean, withZone: Boolean, precision: Int): String =
    isoFormat(utc).format(Date(timeInMillis)) + if (withZone) "Z" else ""

/** The reverse of formatTimestamp; null for null or unparsable text. */
internal fun parseDate(text: String?, utc: Boolean, withZone: Boolean, precision: Int): Date? =
    text?.let { runCatching { isoFormat(utc).parse(it.removeSuffix("Z")) }.getOrNull() }
