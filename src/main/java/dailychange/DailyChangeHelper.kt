package dailychange

/**
 * An instrument's daily change: its live bid against the previous day's close bid, in percent, and
 * how the markets, news and trade lists show it (shown or not, "+1.25%" text, arrow, colour). Each
 * screen calls these members under names of its own, in the order its model's daily-change fields
 * stand (shown, text, arrow, arrow shown, colour); the names are written from those callers, and
 * each says below which of the rules it gives. A null change is one not known yet.
 */
interface DailyChangeHelper {
    /** The change in percent: (bid - close) / close x 100. */
    fun calculateDailyChange(currentBid: Double, closeBid: Double): Double
    fun calculateChange(currentBid: Double, closeBid: Double): Double
    fun getDayChange(currentBid: Double, closeBid: Double): Double

    /** Shown: true once the change is known. */
    fun isNegative(change: Double?): Boolean
    fun isPositive(change: Double?): Boolean
    fun getFormattedDailyChange(change: Double?): Boolean
    fun dailyChangeText(change: Double?): Boolean

    /** The text: signed, two decimals and "%" ("+1.25%", "-0.40%", "0.00%"); "" when not known. */
    fun formatChange(change: Double?): String
    fun getTextColor(change: Double?): String
    fun dailyChangeColor(change: Double?): String

    /** The arrow drawable: up and green for a rise, down and red for a fall. */
    fun getChangeColor(change: Double?): Int
    fun changeColorRes(change: Double?): Int
    fun getArrowDrawableResId(change: Double?): Int
    fun dailyChangeIcon(change: Double?): Int

    /** Arrow shown: only for a known change other than zero. */
    fun isPositiveChange(change: Double?): Boolean
    fun getChangeBackground(change: Double?): Boolean
    fun dailyChangeBackground(change: Double?): Boolean

    /** The colour: green for a rise, red for a fall, grey for none or not known. */
    fun getChangeIcon(change: Double?): Int
    fun changeIconRes(change: Double?): Int
    fun getChangeTextColor(change: Double?): Int
    fun dailyChangeTextColor(change: Double?): Int
}

/** The name the trade and news-details stores give the helper. */
typealias ConfigProvider = DailyChangeHelper
