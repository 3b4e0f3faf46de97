/*
 * Computes an instrument's daily change in percent and turns it into the list's display values:
 * whether it is shown, its signed text, its arrow drawable, whether the arrow shows, and its
 * colour. Each rule is written once and the other names in its group forward to it, so changing
 * one rule changes every alias. A null change means one not known yet.
 */
package config

import com.stopwatch.ex.rev.R
import dailychange.DailyChangeHelper
import java.math.RoundingMode
import java.util.Locale

/** The daily-change helper, under the name HelperModule and the markets screens give it. */
typealias ConfigProvider = DailyChangeHelper

/** The rules of [DailyChangeHelper], each given under every name its callers use. */
class ConfigProviderImpl : DailyChangeHelper {
    /**
     * A zero close would divide by zero, so it yields 0.0; bid 101.25 against close 100 gives
     * 1.25.
     */
    override fun calculateDailyChange(currentBid: Double, closeBid: Double): Double =
        if (closeBid == 0.0) 0.0 else (currentBid - closeBid) / closeBid * 100
    override fun calculateChange(currentBid: Double, closeBid: Double) = calculateDailyChange(currentBid, closeBid)
    override fun getDayChange(currentBid: Double, closeBid: Double) = calculateDailyChange(currentBid, closeBid)

    override fun isNegative(change: Double?): Boolean = change != null
    override fun isPositive(change: Double?) = isNegative(change)
    override fun getFormattedDailyChange(change: Double?) = isNegative(change)
    override fun dailyChangeText(change: Double?) = isNegative(change)

    override fun formatChange(change: Double?): String {
        if (change == null) return ""
        // Rounding before the sign check keeps the text consistent: -0.004 rounds to 0.00 and
        // prints "0.00%" with no sign, while 0.005 rounds up to 0.01 and prints "+0.01%".
        val rounded = change.toBigDecimal().setScale(2, RoundingMode.HALF_UP)
        return (if (rounded.signum() > 0) "+" else "") + String.format(Locale.US, "%.2f%%", rounded)
    }
    override fun getTextColor(change: Double?) = formatChange(change)
    override fun dailyChangeColor(change: Double?) = formatChange(change)

    /**
     * Zero and null take the up arrow, but isPositiveChange keeps the arrow hidden for both.
     */
    override fun getChangeColor(change: Double?): Int =
        if ((change ?: 0.0) < 0) R.drawable.ic_arrow_down_red else R.drawable.ic_arrow_up_green
    override fun changeColorRes(change: Double?) = getChangeColor(change)
    override fun getArrowDrawableResId(change: Double?) = getChangeColor(change)
    override fun dailyChangeIcon(change: Double?) = getChangeColor(change)

    override fun isPositiveChange(change: Double?): Boolean = change != null && change != 0.0
    override fun getChangeBackground(change: Double?) = isPositiveChange(change)
    override fun dailyChangeBackground(change: Double?) = isPositiveChange(change)

    override fun getChangeIcon(change: Double?): Int = when {
        change == null || change == 0.0 -> R.color.grey_700
        change > 0 -> R.color.green_400
        else -> R.color.red_400
    }
    override fun changeIconRes(change: Double?) = getChangeIcon(change)
    override fun getChangeTextColor(change: Double?) = getChangeIcon(change)
    override fun dailyChangeTextColor(change: Double?) = getChangeIcon(change)
}
