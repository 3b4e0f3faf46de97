package common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as the app's models carry it ("yyyy-MM-dd'T'HH:mm:ss", in the device's zone: closed deals,
 * news, economic events) read back; null for null or unreadable text.
 */
fun String?.parseDate(): Date? =
    this?.let { runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(it) }.getOrNull() }
