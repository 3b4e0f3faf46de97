package notifications

import java.time.Instant

// The paging cursors of NotificationsRepositoryImpl: a cached item's createdAt (ISO-8601 text as
// the server sends it) read as an instant, and written back as ISO-8601; unreadable text gives null.

internal fun String?.toDateTime(): Instant? = this?.let { runCatching { Instant.parse(it) }.getOrNull() }

internal fun Instant?.toIsoString(): String? = this?.toString()
