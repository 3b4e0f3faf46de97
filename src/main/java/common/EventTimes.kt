package common

import app.instrument.parseDate
import java.util.Date

/** The time between two instants in milliseconds, as the loading-duration analytics events carry it. */
fun durationMillis(startMillis: Long, endMillis: Long): String = (endMillis - startMillis).toString()

/** An economic event's local time ("yyyy-MM-dd'T'HH:mm:ss", as upcomingevents writes it) as a date; null when unparsable. */
fun String?.parseDate(): Date? = parseDate(this, false, false, 3)
