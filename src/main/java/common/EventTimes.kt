package common

import app.instrument.parseDate
import java.util.Date

/** The time between two instants in milliseconds, as the loading-duration analytics events carry it. */
fun durationMillis(startMillis: Long, endMillis: Long): String = (endMillis - startMillis).toString()

/** An event's time ("yyyy-MM-dd'T'HH:mm:ss", local; in UTC when it ends in Z) as a date; null when unparsable. */
fun String?.parseDate(): Date? = parseDate(this, this?.endsWith("Z") == true, false, 3)
