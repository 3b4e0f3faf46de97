package markets

import labels.LabelHelper

/**
 * Texts of the markets screens (events, news, currency filters); written from its callers.
 * HelperModule binds it to [LoggerImpl].
 */
interface MarketsHelper {
    /** The server's errors as one message; with none, the default error label. */
    fun getErrorMessage(labelHelper: LabelHelper, errors: Map<String, String>?): String

    /** An event's time: "<today|tomorrow|yesterday label>, HH:mm" near now, else "d MMM, HH:mm". */
    fun formatEventTime(time: String, todayLabel: String, tomorrowLabel: String, yesterdayLabel: String): String

    /** A news item's date, as [formatEventTime] without the tomorrow label. */
    fun formatDate(dateStr: String?, todayLabel: String, yesterdayLabel: String): String

    /** A currency's name from the labels ("mobile.currency.<code>"), the code itself when none. */
    fun getCurrencyLabel(currency: String, labelHelper: LabelHelper): String
}
