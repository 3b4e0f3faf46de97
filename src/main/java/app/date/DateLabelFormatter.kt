package app.date

/** Formats UTC date strings into labels (today, yesterday or day and month) followed by the time. */
interface DateLabelFormatter {
    /**
     * The label arguments take the place of the day part for recent dates.
     */
    fun formatDateLabel(dateUtc: String, labelToday: String, labelYesterday: String): String
}
