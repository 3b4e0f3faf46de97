package markets

import labels.LabelHelper

/**
 * What the markets, economic calendar and news screens share: their error text, their relative
 * dates (today, tomorrow, yesterday, else the date) and their currency labels. Written from its
 * callers; each name is one a caller uses.
 */
interface MarketsHelper {
    /** The server's error messages, one a line; the default error label when it sent none. */
    fun getErrorMessage(labelHelper: LabelHelper, errors: Map<String, String>?): String

    fun buildErrorMessage(labelHelper: LabelHelper, errors: Map<String, String>?): String = getErrorMessage(labelHelper, errors)

    /** An event's time: "Today, 14:30" (or tomorrow / yesterday), else "21.05.2024, 14:30". */
    fun formatEventTime(time: String, todayLabel: String, tomorrowLabel: String, yesterdayLabel: String): String

    /** A news date: "Today, 14:30" (or yesterday), else "21.05.2024, 14:30". */
    fun formatDate(dateStr: String, todayLabel: String, yesterdayLabel: String): String

    fun formatNewsDate(date: String, todayLabel: String, yesterdayLabel: String): String = formatDate(date, todayLabel, yesterdayLabel)

    fun getFormattedDate(date: String, todayLabel: String, yesterdayLabel: String): String = formatDate(date, todayLabel, yesterdayLabel)

    /** The currency's label ("mobile.currency.<code>") where the translations have one, else its code. */
    fun getCurrencyLabel(currency: String, labelHelper: LabelHelper): String

    fun getLabel(currency: String, labelHelper: LabelHelper): String = getCurrencyLabel(currency, labelHelper)
}
