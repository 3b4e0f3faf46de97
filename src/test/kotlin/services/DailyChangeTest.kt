/*
 * Checks ConfigProvider's daily-change helpers, taken from the global Koin graph. They turn a
 * current and a previous price into a percentage, format it as signed text with two decimals, and
 * pick a drawable and a colour. The cases are a rise, a fall, no change and null.
 */
package services

import config.ConfigProvider
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The daily change the markets, news and trade lists show, from the helper the app's graph binds. */
@RunWith(RobolectricTestRunner::class)
class DailyChangeTest {
    private val helper = GlobalContext.get().get<ConfigProvider>()

    @Test
    fun aRiseAFallNoChangeAndAnUnknownOne() {
        // (1.1025 − 1.1) / 1.1 ≈ 0.2273 %, which formats as "+0.23%"; the fall below, 0.9 against
        // 1.0, gives −10.00 %.
        val rise = helper.calculateDailyChange(1.1025, 1.1)
        assertEquals("+0.23%", helper.formatChange(rise))
        // As the expected order shows, getChangeColor returns the drawable and getChangeIcon
        // returns the colour.
        assertEquals(listOf(R.drawable.ic_arrow_up_green, R.color.green_400), listOf(helper.getChangeColor(rise), helper.getChangeIcon(rise)))
        val fall = helper.getDayChange(0.9, 1.0)
        assertEquals("-10.00%", helper.formatChange(fall))
        assertEquals(listOf(R.drawable.ic_arrow_down_red, R.color.red_400), listOf(helper.getChangeColor(fall), helper.getChangeIcon(fall)))
        // isPositiveChange is true for a fall too, and isNegative is true for zero below. The two
        // are therefore read by their results, not their names; only null makes both false.
        assertTrue(helper.isNegative(fall) && helper.isPositiveChange(fall))
        val none = helper.calculateChange(1.0, 1.0)
        assertEquals("0.00%", helper.formatChange(none))
        // No change gets the grey colour instead of green or red.
        assertEquals(R.color.grey_700, helper.getChangeIcon(none))
        assertTrue(helper.isNegative(none))
        assertFalse(helper.isPositiveChange(none))
        // A null change formats as empty text.
        assertEquals("", helper.formatChange(null))
        assertFalse(helper.isNegative(null) || helper.isPositiveChange(null))
    }
}
