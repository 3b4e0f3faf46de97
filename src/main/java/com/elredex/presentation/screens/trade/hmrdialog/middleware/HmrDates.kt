package com.elredex.presentation.screens.trade.hmrdialog.middleware

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date

// The HMR periods are shown in MetaTrader server time ("MT"): UTC+serverOffsetHours, one hour
// more with daylight saving. Written from HmrDialogMiddleware's calls.

/** This instant (epoch millis) on the server's clock, or on the device's when not [isServerTime]. */
internal fun Long.toZonedTime(isServerTime: Boolean, withDaylightSaving: Boolean, serverOffsetHours: Int): ZonedDateTime =
    Instant.ofEpochMilli(this).atZone(
        if (isServerTime) ZoneOffset.ofHours(serverOffsetHours + if (withDaylightSaving) 1 else 0) else ZoneId.systemDefault()
    )

/**
 * A Date whose fields in the device's zone read as this clock time, so the app's formatters print
 * server time; null when it can't be had.
 */
internal fun ZonedDateTime.toDateOrNull(isServerTime: Boolean, withDaylightSaving: Boolean, serverOffsetHours: Int): Date? =
    runCatching { Date.from(toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant()) }.getOrNull()

/** True when [other] falls on this date's day, or on the next day when [nextDay]. */
internal fun Date?.isSameDay(other: Date?, nextDay: Boolean): Boolean {
    if (this == null || other == null) return false
    val day = Calendar.getInstance().apply { time = this@isSameDay; if (nextDay) add(Calendar.DAY_OF_YEAR, 1) }
    val second = Calendar.getInstance().apply { time = other }
    return day.get(Calendar.YEAR) == second.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
