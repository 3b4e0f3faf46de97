package app.news2

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** A news date from the server (ISO-8601 with an offset, or epoch seconds), in the device's zone when asked; null when unreadable. */
internal fun String.toZonedDateTime(toLocalTimeZone: Boolean): ZonedDateTime? {
    val parsed = toLongOrNull()?.let { Instant.ofEpochSecond(it).atZone(ZoneOffset.UTC) }
        ?: runCatching { OffsetDateTime.parse(this).toZonedDateTime() }.getOrNull()
        ?: return null
    return if (toLocalTimeZone) parsed.withZoneSameInstant(ZoneId.systemDefault()) else parsed
}

/** As the news screens read the date back: "yyyy-MM-dd'T'HH:mm:ss". */
internal fun ZonedDateTime?.formatZonedDateTime(): String? =
    this?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
