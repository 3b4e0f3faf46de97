package upcomingevents

import app.instrument.formatTimestamp
import java.util.Date

/** An event's time as the markets screens read it ("yyyy-MM-dd'T'HH:mm:ss", in UTC when utc is set); "" without a date. */
internal fun getEventTime(date: Date?, utc: Boolean, precision: Int): String =
    date?.let { formatTimestamp(it.time, utc, false, precision) }.orEmpty()

/** The economic events' mapper as RepositoryModule binds it; the mapping is toUpcomingEvents. */
class UpcomingEventMapper
