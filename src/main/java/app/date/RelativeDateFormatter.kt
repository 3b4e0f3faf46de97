/*
 * Builds a notification date label from a UTC timestamp: the yesterday label, the today label, or
 * day and month, each followed by a time whose pattern is read from settings. If parsing yields no
 * date, the time and day parts stay null.
 */
package app.date

import android.text.format.DateUtils
import extensions.orZero
import app.domain.grace.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * [DateLabelFormatter] implementation using Android's [DateUtils.isToday].
 */
class RelativeDateFormatter : DateLabelFormatter {

    override fun formatDateLabel(dateUtc: String, labelToday: String, labelYesterday: String): String {
        // Parses the server timestamp, formats it, then parses that text again into tDate.
        val dateTime = AppUtils.formatTimestamp(AppUtils.parseTimestampUTC(dateUtc, internalServer = true))
        val tDate = AppUtils.parseTimestampUTC(dateTime ?: "")
        val now = Calendar.getInstance().time
        val timeFormat = AppUtils.getSettingsService().getString("notificationsListDateTimeFormat")
        val timeString = if (tDate != null) SimpleDateFormat(timeFormat, Locale.ENGLISH).format(tDate) else null
        val dayString = if (tDate != null) SimpleDateFormat("d MMMM", Locale.ENGLISH).format(tDate) else null
        // The return below checks yesterday first, so for example 23:00 yesterday plus 86400000 ms
        // lands on today and is labelled yesterday.
        val today = AppUtils.isSameDay(now, tDate, false)
        // A date whose next day is today is labelled as yesterday
        return if (DateUtils.isToday((tDate?.time).orZero() + 86400000L)) "$labelYesterday $timeString"
        else if (today) "$labelToday $timeString" else "$dayString $timeString"
    }

}
