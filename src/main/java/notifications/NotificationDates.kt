package notifications

import java.time.Instant
import java.time.OffsetDateTime

/** A notification's createdAt (the server's ISO-8601 date-time) as an instant; null when absent or unreadable. */
internal fun String?.toDateTime(): Instant? = this?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }

/** The instant as the server's date-time cursor (ISO-8601 in UTC, e.g. "2026-01-02T10:00:00.250Z"). */
internal fun Instant?.toIsoString(): String? = this?.toString()
