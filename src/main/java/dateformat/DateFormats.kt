/*
 * Shared date and time formatters, each created once with the device locale current when the
 * object is first loaded, so month and weekday names keep that locale afterwards. SimpleDateFormat
 * keeps state while it works, so each instance suits one thread at a time.
 */
package dateformat

import java.text.SimpleDateFormat
import java.util.Locale

/** The app's date and time patterns, in the device locale. */
object DateFormats {
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val dayNameFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    val DATE_FORMAT_BY_DAY = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault())
    val DATE_FORMAT_DATE_TIME = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    val DATE_FORMAT_DAY_KEY = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val DATE_FORMAT_DD_MMMM_YYYY = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
}
