/*
 * Gathers the instrument and order logic behind the trading screens: symbol icon URLs, trade-mode
 * and colour lookups, stop-loss and take-profit validation messages, price and commission
 * arithmetic, and session-schedule handling. The schedule path starts from an
 * InstrumentSessionModel. getSessionScheduleForTime or getSessionScheduleForDay picks one
 * weekday's SessionScheduleModel, and getMillisAtTime turns each trade range's hours into instants
 * in the RemoteConfig time zone. isMarketClosedAt, getDelayForNextTradingSession and
 * getTradingHours then compare those instants with a given time. User-facing text comes from
 * LabelHelper keys and colours from resources resolved through the Context, and the members at the
 * end mostly forward to the interface methods under other names.
 */
package app.instrument

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.preferences.DefaultPreference
import app.domain.grace.AppUtils
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.account.ScheduleDailyModel
import com.elredex.domain.model.account.SessionScheduleModel
import com.elredex.domain.model.instruments.InstrumentTradeModeType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.stopwatch.ex.rev.R
import dateformat.DateFormats
import datetime.DateTimeHelper
import labels.LabelHelper
import rateprompt.RateAppPrompt
import remoteconfig.RemoteConfig
import app.domain.grace.valueIfNotBlank
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Implements InstrumentHelperContract. context resolves colours for spans, labelHelper supplies
 * localized messages, and defaultPreference holds the rate-app state that getRateAppPrompt reads;
 * the instance keeps no mutable state of its own.
 */
class InstrumentHelper(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
) : InstrumentHelperContract {
    /**
     * A null or empty symbol gives an empty string. Otherwise scheme, host, basePath, display
     * symbol and ".png" are joined with no separators, so basePath must carry its own leading and
     * trailing slashes.
     */
    override fun buildSymbolIconUrl(symbol: String?, basePath: String?, webViewHost: String): String {
        if (symbol.isNullOrEmpty()) return ""
        return "https://$webViewHost$basePath${toDisplaySymbol(symbol)}.png"
    }

    /**
     * A fixed default icon path on the given host, independent of any symbol.
     */
    override fun getSymbolIconUrl(webViewHost: String): String {
        return "https://$webViewHost/uploads/root/symbol-icon/Default.png"
    }

    /**
     * Null or empty names return an empty string before toDisplaySymbol is reached.
     */
    override fun formatSymbolName(instrumentSystemName: String?): String {
        if (instrumentSystemName.isNullOrEmpty()) return ""
        return toDisplaySymbol(instrumentSystemName)
    }

    /**
     * Only a positive positionsWithoutSW can produce Show; with no stored model the result is
     * Hidden, otherwise Hide(message). Show needs more than 7 whole days since rateWeek plus one
     * of three cases: rated with more than 28 days since rateMonth, not rated but Later clicked
     * with more than 28 days, or not rated and Later never clicked. A null timestamp counts as 0,
     * the epoch, so its interval passes. Example: rateWeek 10 days ago, already rated, rateMonth
     * 20 days ago gives Hide.
     */
    override fun getRateAppPrompt(positionsWithoutSW: Double, message: String): RateAppPrompt {
        if (positionsWithoutSW > 0) {
            val shouldRateApp = defaultPreference.getRateAppModel() ?: return RateAppPrompt.Hidden
            val currentTime = Calendar.getInstance().timeInMillis

            // toDays truncates, so 7 days and 23 hours still counts as 7 and fails the > 7 test.
            val showBefore = TimeUnit.MILLISECONDS
                .toDays(currentTime - (shouldRateApp.rateWeek ?: 0L)) > 7

            val afterTime = TimeUnit.MILLISECONDS
                .toDays(currentTime - (shouldRateApp.rateMonth ?: 0L))

            if (showBefore && (shouldRateApp.isAlreadyRatedApp && afterTime > 28 ||
                        !shouldRateApp.isAlreadyRatedApp && shouldRateApp.isLaterButtonClicked && afterTime > 28 ||
                        !shouldRateApp.isAlreadyRatedApp && !shouldRateApp.isLaterButtonClicked)) {
                return RateAppPrompt.Show(message)
            }
        }
        return RateAppPrompt.Hide(message)
    }

    /**
     * Static helpers for the schedule methods. getMillisAtTime and getSessionScheduleForTime work
     * in the zone named by RemoteConfig.getMt5TimeZone(), while buildScheduleString uses the zone
     * it is given.
     */
    companion object {
        /**
         * Keeps the calendar date of timeInMillis as seen in the RemoteConfig zone and replaces
         * the clock with hour:minute:00.000. Example: an instant at 15:42:10 server time with hour
         * 9 and minute 30 gives 09:30:00.000 on that same server day, earlier than the input;
         * callers compare the result with the original instant.
         */
        fun getMillisAtTime(timeInMillis: Long, hour: Int, minute: Int): Long {
            val calendar = Calendar.getInstance(
                TimeZone.getTimeZone(RemoteConfig.getMt5TimeZone()))
            calendar.time = Date(timeInMillis)
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time.time
        }

        /**
         * The weekday comes from the RemoteConfig zone, not the device zone, so near midnight the
         * two can yield different days.
         */
        fun getSessionScheduleForTime(
            timeInMillis: Long,
            sessionSchedule: InstrumentSessionModel,
        ): SessionScheduleModel? {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(
                RemoteConfig.getMt5TimeZone()))
            calendar.time = Date(timeInMillis)

            return getSessionScheduleForDay(calendar[Calendar.DAY_OF_WEEK], sessionSchedule, 0)
        }

        /**
         * day follows Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday. delta shifts it,
         * and a single wrap brings the result back into 1..7, which is enough for delta from -6 to
         * 7. Example: Saturday 7 with delta 1 gives 7 % 7 = 0, plus 1 = 1, Sunday. Sunday 1 with
         * delta -1 gives 0, plus 7 = 7, Saturday.
         */
        fun getSessionScheduleForDay(
            day: Int,
            sessionSchedule: InstrumentSessionModel,
            delta: Int,
        ): SessionScheduleModel? {
            var dayOfWeek = (day % 7) + delta
            if (dayOfWeek < 1) {
                dayOfWeek += 7
            } else if (dayOfWeek > 7) {
                dayOfWeek -= 7
            }
            // Any value outside 2..7, including 1, lands on sunday.
            return when (dayOfWeek) {
                2 -> sessionSchedule.monday
                3 -> sessionSchedule.tuesday
                4 -> sessionSchedule.wednesday
                5 -> sessionSchedule.thursday
                6 -> sessionSchedule.friday
                7 -> sessionSchedule.saturday
                else -> sessionSchedule.sunday
            }
        }

        /**
         * Null, and any value that matches neither stop-limit type, returns false; the
         * price-selection helpers branch on this.
         */
        fun isStopLimitOrderType(value: Int?): Boolean {
            return value == AccountOrderType.BUY_STOP_LIMIT.type ||
                    value == AccountOrderType.SELL_STOP_LIMIT.type
        }

        /**
         * Renders one weekday's trade ranges as "HH:mm - HH:mm" lines in the given zone, clipped
         * to today. dayOffset places the ranges on today plus that many days before conversion, so
         * ranges from yesterday's or tomorrow's schedule show only the part that falls inside
         * today. Every line ends with a newline, and entries without open or close, or whose text
         * does not parse, are skipped.
         */
        fun buildScheduleString(
            schedule: SessionScheduleModel?,
            dayOffset: Int,
            timeZone: TimeZone,
        ): String {
            val builder = StringBuilder()
            // The pattern ends with a zone field, so each open and close string must carry its own
            // zone after HH:mm, and parsing converts it to the target zone. A string without a
            // zone throws, and runCatching drops that entry.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm z", Locale.getDefault()).apply {
                this.timeZone = timeZone
            }

            // Today's midnight in the target zone, the lower bound of the visible day.
            val startOfDay = Calendar.getInstance(timeZone).apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Moves to tomorrow's midnight and then steps back one millisecond, giving today's
            // 23:59:59.999 as the upper bound of the visible day.
            val endOfNextDay = Calendar.getInstance(timeZone).apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.MILLISECOND, -1)
            }

            schedule?.trade?.forEach { dailyModel ->
                runCatching {
                    if (dailyModel.open == null || dailyModel.close == null) return@forEach

                    // Midnight of the target day as an instant. For example, dayOffset -1 gives
                    // yesterday's midnight, whose date string then anchors the session times.
                    val dayDateMillis = startOfDay.timeInMillis + TimeUnit.DAYS.toMillis(dayOffset.toLong())
                    val dayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(dayDateMillis))

                    // Example: device zone UTC+3, dayOffset -1, open "22:00 GMT" and close "23:00
                    // GMT". Both parse on yesterday's date and land at 01:00 and 02:00 today in
                    // local time, so the line reads "01:00 - 02:00".
                    val openDate = inputFormat.parse("$dayDate ${dailyModel.open}")
                    val closeDate = inputFormat.parse("$dayDate ${dailyModel.close}")
                    if (openDate == null || closeDate == null) return@forEach

                    // After parsing, the year is forced to today's year.
                    val openCal = Calendar.getInstance(timeZone).apply {
                        time = openDate
                        set(Calendar.YEAR, startOfDay[Calendar.YEAR])
                    }

                    var closeCal = Calendar.getInstance(timeZone).apply {
                        time = closeDate
                        set(Calendar.YEAR, startOfDay[Calendar.YEAR])
                    }

                    // A close past the end of today is set to hour 24 on its own date, which the
                    // lenient Calendar rolls over to the following midnight.
                    if (closeCal.after(endOfNextDay)) {
                        closeCal.apply {
                            set(Calendar.HOUR_OF_DAY, 24)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                    }

                    // An open before today is set to 00:00 of its own date; it still precedes
                    // startOfDay and is replaced just below.
                    if (openCal.before(startOfDay)) {
                        openCal.apply {
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                    }

                    // Skip sessions that do not overlap the current day
                    if (!(openCal.before(endOfNextDay) || openCal == endOfNextDay) ||
                        !(closeCal.after(startOfDay) || closeCal == startOfDay)) return@forEach

                    // An open that starts before today is shown as today's 00:00.
                    val formattedOpen = if (openCal.before(startOfDay)) startOfDay else openCal

                    // A close still past today is rebuilt from a copy of the day's end with hour
                    // 24. Either way it formats as 00:00, which the next step handles.
                    if (closeCal.after(endOfNextDay)) {
                        closeCal = (endOfNextDay.clone() as Calendar).apply {
                            set(Calendar.HOUR_OF_DAY, 24)
                            set(Calendar.MINUTE, 0)
                        }
                    }

                    // A close that formats as exactly 00:00 becomes null, and valueIfNotBlank
                    // receives "24:00" for that case, so a session running to midnight is not
                    // printed as ending at 00:00.
                    val formattedClose = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                        this.timeZone = timeZone
                    }.format(closeCal.time).takeIf { it != "00:00" }

                    builder.append("${SimpleDateFormat("HH:mm", Locale.getDefault())
                        .apply { this.timeZone = timeZone }
                        .format(formattedOpen.time)} - ${formattedClose.valueIfNotBlank("24:00")}\n")
                }
            }

            return builder.toString()
        }
    }

    /**
     * Green when allowed, grey otherwise; the take-profit aliases at the end pass their flag here.
     */
    override fun getBuyColorRes(isAllowed: Boolean): Int {
        return if (isAllowed) R.color.green_400 else R.color.grey_500
    }

    /**
     * True gives red, false gives grey; the stop-loss aliases at the end pass their flag here.
     */
    override fun getSellColorRes(isDisabled: Boolean): Int {
        return if (isDisabled) R.color.red_400 else R.color.grey_500
    }

    override fun getBuyBackgroundColorRes(isDisabled: Boolean): Int {
        return if (isDisabled) R.color.green_200 else R.color.grey_300
    }

    override fun getSellBackgroundColorRes(isDisabled: Boolean): Int {
        return if (isDisabled) R.color.red_200 else R.color.grey_300
    }

    /**
     * Maps the numeric trade modes 0 to 4, in order, to DISABLED, BUY_ONLY, SELL_ONLY, CLOSE_ONLY
     * and FULL_ACCESS. Null and any other number give NOTHING, which both canBuy and canSell
     * reject.
     */
    override fun getTradeModeType(value: Int?): InstrumentTradeModeType {
        return when (value) {
            0 -> InstrumentTradeModeType.DISABLED
            1 -> InstrumentTradeModeType.BUY_ONLY
            2 -> InstrumentTradeModeType.SELL_ONLY
            3 -> InstrumentTradeModeType.CLOSE_ONLY
            4 -> InstrumentTradeModeType.FULL_ACCESS
            else -> InstrumentTradeModeType.NOTHING
        }
    }

    /**
     * True only when the close-only flag is set and the open-only flag is not.
     */
    override fun isCloseAllowed(isClosePosOnly: Boolean, isOpenPosOnly: Boolean): Boolean {
        return isClosePosOnly && !isOpenPosOnly
    }

    /**
     * Round-trips the instant through formatTimestamp and parseDate with the same arguments, then
     * renders it with DateFormats.timeFormat. When parseDate yields null, the result is an empty
     * string.
     */
    override fun formatTimeOfDay(timeInMillis: Long?): String {
        val formatted = timeInMillis?.let { formatTimestamp(it, false, false, 3) }
        val parsed = parseDate(formatted, false, false, 3)
        return if (parsed != null) DateFormats.timeFormat.format(parsed) else ""
    }

    /**
     * A missing instrument, sentiment block or side value falls back to 50. roundToInt rounds
     * halves up, so 49.5 shows as 50.
     */
    override fun getSentimentPercent(instrument: AccountInstrumentModel?, isBuy: Boolean): Int {
        val percent = instrument?.instrumentSentiments?.run {
            if (isBuy) buyPercentValue else sellPercentValue
        } ?: 50.0
        return percent.roundToInt()
    }

    /**
     * Uses the same fallback of 50 as getSentimentPercent, formatted through
     * AppUtils.formatDecimal and followed by a space and a percent sign.
     */
    override fun getSentimentPercentText(instrument: AccountInstrumentModel?, isBuy: Boolean): String {
        val percent = instrument?.instrumentSentiments?.run {
            if (isBuy) buyPercentValue else sellPercentValue
        } ?: 50.0
        val formatted = AppUtils.formatDecimal(percent, 0, 0, 1)
        return "$formatted %"
    }

    /**
     * There are two paths. When isDataOnMetaSystem is false and the device's whole-hour GMT label
     * differs from the RemoteConfig zone string, sessions are converted to the device zone with
     * buildScheduleString. Otherwise the chosen day's ranges are listed as stored, one per line. A
     * null schedule gives an empty string.
     */
    override fun getTradingHours(
        schedule: InstrumentSessionModel?,
        dayOffset: Int,
        isDataOnMetaSystem: Boolean,
    ): String {
        if (schedule == null) return ""

        if (!isDataOnMetaSystem) {
            val myTimeZone = RemoteConfig.getMt5TimeZone()
            // Builds a label such as "GMT+3" from the device offset at this moment, daylight
            // saving included. Integer division drops half hours, so +5:30 gives "GMT+5", and the
            // label is compared with the RemoteConfig value as plain text.
            val defaultTimeZone = String.format("GMT%+d",
                TimeZone.getDefault().getOffset(Calendar.getInstance().timeInMillis) / 3600000)

            if (defaultTimeZone != myTimeZone) {
                val defaultTimeZone = TimeZone.getDefault()
                val prevSchedule = getSessionScheduleForDay(dayOffset, schedule, -1)
                val currentSchedule = getSessionScheduleForDay(dayOffset, schedule, 0)
                val nextSchedule = getSessionScheduleForDay(dayOffset, schedule, 1)

                // Shifting zones moves part of a neighbouring day into today: a device ahead of
                // the server picks up the end of yesterday's sessions, and one behind picks up the
                // start of tomorrow's. rawOffset ignores daylight saving, unlike the label above.
                // trim removes the newline that ends the last line.
                return StringBuilder().apply {
                    // Previous day schedule (if ahead of the server)
                    if (defaultTimeZone.rawOffset > TimeZone.getTimeZone(myTimeZone).rawOffset) {
                        append(buildScheduleString(prevSchedule, -1, defaultTimeZone))
                    }
                    // Current day schedule
                    append(buildScheduleString(currentSchedule, 0, defaultTimeZone))
                    // Next day schedule (if behind the server)
                    if (defaultTimeZone.rawOffset < TimeZone.getTimeZone(myTimeZone).rawOffset) {
                        append(buildScheduleString(nextSchedule, 1, defaultTimeZone))
                    }
                }.toString().trim()
            }
        }

        // Fallback path: only ranges with both ends that report active today are listed, each
        // printed straight from the stored hour and minute fields, with no zone conversion or
        // padding added here.
        val dailySchedule = getSessionScheduleForDay(dayOffset, schedule, 0)?.trade
        if (dailySchedule == null) return ""

        return buildString {
            dailySchedule.forEachIndexed { index, timeRange ->
                if (timeRange.hasOpenAndClose() && timeRange.isActiveToday()) {
                    runCatching {
                        val openHour = timeRange.openHour
                        val openMinute = timeRange.openMinute
                        val closeHour = timeRange.closeHour
                        val closeMinute = timeRange.closeMinute

                        // The separator depends on the list index, not on how many lines have
                        // already been written.
                        if (index != 0) append("\n")

                        append("$openHour:$openMinute - $closeHour:$closeMinute")
                    }
                }
            }
        }
    }

    /**
     * Time from timeInMillis to the first range's opening, delta days later, computed in the
     * RemoteConfig zone. An empty or missing list, or a first range without both ends, gives an
     * empty string. Example: Friday 20:00, delta 3 and a first open of 00:05 give Monday 00:05, 2
     * days 4 hours 5 minutes away, shown as "2d 4h 5m".
     */
    suspend fun getDelayUntilNextDay(
        timeInMillis: Long,
        delta: Int,
        timeRanges: List<ScheduleDailyModel>?,
    ): String {
        if (!timeRanges.isNullOrEmpty() && timeRanges.first().hasOpenAndClose()) {
            val d = timeRanges.first()
            val nextDayMillis = TimeUnit.DAYS.toMillis(delta.toLong()) + timeInMillis
            val hour = d.openHour.toInt()
            val minute = d.openMinute.toInt()
            return formatDuration(getMillisAtTime(nextDayMillis, hour, minute) - timeInMillis)
        }
        return ""
    }

    /**
     * Splits a millisecond span into whole days, hours modulo 24 and minutes modulo 60, dropping
     * seconds. With no days or hours and at most one minute, the result is the localized label.
     * Under a day it is "Xm" or "Xh Ym", otherwise "Xd Xh Xm". Example: 3,723,000 ms is 1 h 2 m 3
     * s and gives "1h 2m".
     */
    suspend fun formatDuration(diff: Long): String {
        val minute = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
        val hour = TimeUnit.MILLISECONDS.toHours(diff) % 24
        val day = TimeUnit.MILLISECONDS.toDays(diff)

        return when {
            day == 0L && hour == 0L && minute <= 1L -> labelHelper.getLabel("mobile.hmr.less_than_a_minute")
            day == 0L -> if (hour == 0L) "${minute}m" else "${hour}h ${minute}m"
            else -> "${day}d ${hour}h ${minute}m"
        }
    }

    /**
     * Gives the countdown for the instrument: time until the current range closes, until a later
     * range today opens, or until the next trading day's first opening. A null time or schedule
     * gives an empty string.
     */
    override suspend fun getDelayForNextTradingSession(
        timeInMillis: Long?,
        schedule: InstrumentSessionModel?,
    ): String {
        if (timeInMillis == null || schedule == null) return ""

        val currentTimeSchedule = getSessionScheduleForTime(timeInMillis, schedule)

        val dayScheduleCalendar = Calendar.getInstance(TimeZone
            .getTimeZone(RemoteConfig.getMt5TimeZone()))
        dayScheduleCalendar.time = Date(timeInMillis)

        var dayOfWeekDelta = 0
        var nextTradingSchedule: SessionScheduleModel? = null

        // Walks forward one weekday at a time, at most 7 steps, until a day has a non-empty trade
        // list; after 7 steps the weekday is today again. dayOfWeekDelta keeps the step count,
        // which getDelayUntilNextDay uses as the day distance.
        while (nextTradingSchedule?.trade.isNullOrEmpty() && dayOfWeekDelta < 7) {
            dayOfWeekDelta++
            nextTradingSchedule = getSessionScheduleForDay(
                dayScheduleCalendar[Calendar.DAY_OF_WEEK], schedule, dayOfWeekDelta)
        }

        if (currentTimeSchedule?.trade == null && nextTradingSchedule?.trade == null) return ""

        // With no ranges today, the result counts down to the next trading day's first opening.
        if (currentTimeSchedule?.trade.isNullOrEmpty() && nextTradingSchedule?.trade != null) {
            return getDelayUntilNextDay(timeInMillis, dayOfWeekDelta, nextTradingSchedule?.trade)
        }

        val currentTrades = currentTimeSchedule?.trade ?: return ""

        // Ranges are checked in list order, so a time after an earlier range's close falls through
        // to the next range. runCatching is inline, so the returns inside it leave the whole
        // method, and a failed toInt skips only that range.
        currentTrades.forEachIndexed { index, timeRange ->
            if (timeRange.hasOpenAndClose() && timeRange.isActiveToday()) {
                runCatching {
                    val openHour = timeRange.openHour.toInt()
                    val openMinute = timeRange.openMinute.toInt()
                    val closeHour = timeRange.closeHour.toInt()
                    val closeMinute = timeRange.closeMinute.toInt()

                    val openTime = getMillisAtTime(timeInMillis, openHour, openMinute)
                    val closeTime = getMillisAtTime(timeInMillis, closeHour, closeMinute)

                    // The last session of the day decides between the current, later or next day's session
                    if (index == currentTrades.size - 1) {
                        return when {
                            timeInMillis in openTime..closeTime -> formatDuration(closeTime - timeInMillis)
                            // Example: ranges 09:00-12:00 and 13:00-17:00 at 12:30. The first
                            // range is passed, the last one still lies ahead, so the answer is
                            // "30m".
                            timeInMillis < openTime -> formatDuration(openTime - timeInMillis)
                            else -> getDelayUntilNextDay(timeInMillis, dayOfWeekDelta, nextTradingSchedule?.trade)
                        }
                    }

                    // An earlier session answers when the time lies inside it, with both ends
                    // counting as inside, or when the time is before its opening.
                    if (timeInMillis in openTime..closeTime) {
                        return formatDuration(closeTime - timeInMillis)
                    }
                    if (timeInMillis < openTime) {
                        return formatDuration(openTime - timeInMillis)
                    }
                }
            }
        }

        // Reached when no range answers, for example when the last range lacks both ends or is not
        // active today.
        return ""
    }

    /**
     * Closed means the day has ranges but none contains the time, both ends inclusive, so an empty
     * trade list counts as closed. A null time, a null schedule or a day without a trade list
     * gives false. Ranges whose hours fail to convert are ignored.
     */
    override fun isMarketClosedAt(
        timeInMillis: Long?,
        schedule: InstrumentSessionModel?,
    ): Boolean {
        if (timeInMillis == null || schedule == null) return false

        val currentTimeSchedule = getSessionScheduleForTime(timeInMillis, schedule)

        for (timeRange in currentTimeSchedule?.trade ?: return false) {
            if (timeRange.hasOpenAndClose() && timeRange.isActiveToday()) {
                runCatching {
                    val openHour = timeRange.openHour.toInt()
                    val openMinute = timeRange.openMinute.toInt()
                    val closeHour = timeRange.closeHour.toInt()
                    val closeMinute = timeRange.closeMinute.toInt()

                    val openTime = getMillisAtTime(timeInMillis, openHour, openMinute)
                    val closeTime = getMillisAtTime(timeInMillis, closeHour, closeMinute)

                    if (timeInMillis in openTime..closeTime) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * The checks run in priority order. A DISABLED mode, or an account without trading enabled (a
     * null account included), gives the trading-disabled text before a closed market is
     * considered; close-only mode is checked last.
     */
    override suspend fun getTradeDisabledMessage(
        dateTimeHelper: DateTimeHelper,
        schedule: InstrumentSessionModel?,
        tradeMode: InstrumentTradeModeType?,
        accountModel: Account?,
    ): String {
        val isMarketClosed = isMarketClosedAt(dateTimeHelper.getCurrentTime(), schedule)
        return when {
            tradeMode == InstrumentTradeModeType.DISABLED || !accountModel?.isTradeEnabled.orFalse() -> labelHelper.getLabel("mobile.trade_details.message.trading_disabled")
            isMarketClosed -> labelHelper.getLabel("mobile.trade_details.message.market_unavailable")
            tradeMode == InstrumentTradeModeType.CLOSE_ONLY -> labelHelper.getLabel("mobile.trade_details.message.only_closing_operations")
            else -> ""
        }
    }

    /**
     * Returns a drawable for the same three states, in the same order as getTradeDisabledMessage,
     * and null when none of them applies.
     */
    override fun getTradeModeIcon(
        dateTimeHelper: DateTimeHelper,
        schedule: InstrumentSessionModel?,
        instrumentTradeModeType: InstrumentTradeModeType,
        accountModel: Account?,
    ): Int? {
        val isMarketClosed = isMarketClosedAt(dateTimeHelper.getCurrentTime(), schedule)
        return when {
            instrumentTradeModeType == InstrumentTradeModeType.DISABLED || !accountModel?.isTradeEnabled.orFalse() -> R.drawable.ic_warning_icon
            isMarketClosed -> R.drawable.ic_schedule
            instrumentTradeModeType == InstrumentTradeModeType.CLOSE_ONLY -> R.drawable.ic_cancel
            else -> null
        }
    }

    /**
     * Needs a positive stop loss, the close-only flag set and the open-only flag cleared; zero
     * means no stop loss.
     */
    override fun isStopLossSet(stopLoss: Double, isClosePosOnly: Boolean, isOpenPosOnly: Boolean): Boolean {
        return stopLoss > 0 && !isOpenPosOnly && isClosePosOnly
    }

    /**
     * For stop-limit types the two prices swap roles: this returns fillPrice and
     * getLimitPriceForOrderType returns stopPrice. All other types, null included, do the reverse.
     */
    override fun getPriceForOrderType(orderType: Int?, stopPrice: Double?, fillPrice: Double?): Double? {
        return if (isStopLimitOrderType(orderType)) fillPrice else stopPrice
    }

    override fun getLimitPriceForOrderType(orderType: Int?, stopPrice: Double?, fillPrice: Double?): Double? {
        return if (isStopLimitOrderType(orderType)) stopPrice else fillPrice
    }

    override fun isStopLimitOrder(orderType: Int?): Boolean {
        return isStopLimitOrderType(orderType)
    }

    /**
     * 10 to the power of -digits; 5 digits gives 0.00001.
     */
    override fun getPipSize(digits: Int): Double {
        return 10.0.pow((-digits).toDouble())
    }

    /**
     * The first instrument whose systemName equals the symbol wins; a null list or no match gives
     * null.
     */
    override fun getInstrumentDigits(instrumentSymbol: String?, list: List<AccountInstrumentModel>?): Int? {
        return list?.firstOrNull { it.systemName == instrumentSymbol }?.digits
    }

    /**
     * Gives the decimal places implied by the volume step as ceil(|log10(step)|). For example,
     * 0.01 gives 2, 0.5 gives ceil(0.301) = 1, and 1.0 gives 0; a missing model or step gives
     * null.
     */
    override fun getVolumeStepPrecision(instrumentSymbol: String, list: List<AccountInstrumentModel>?): Int? {
        val model = list?.firstOrNull { it.systemName == instrumentSymbol }
        return model?.volumeStep?.let { ceil(abs(log10(it.toDouble()))).toInt() }
    }

    override fun formatSignedAmount(value: Double, hasPrefix: Boolean, currency: String): String {
        val formatted = AppUtils.formatDecimal(value, null, null, 7)
        return when {
            hasPrefix -> ""
            value > 0 -> "+$formatted $currency"
            else -> "$formatted $currency"
        }
    }

    /**
     * Subtracts BigDecimals built from the decimal strings, which avoids the rounding noise of
     * subtracting doubles directly, then scales the result by 10^(digits - 1). Example: digits 5,
     * 1.10050 minus 1.10000 is 0.0005, and times 10^4 that is 5.0.
     */
    override fun getPipsDifference(lhs: Double?, rhs: Double?, digits: Int): String {
        val left = BigDecimal(AppUtils.doubleOrZero(lhs).toString())
        val right = BigDecimal(AppUtils.doubleOrZero(rhs).toString())
        val delta = left.subtract(right).toDouble()
        val pips = 10.0.pow((digits - 1).toDouble()) * delta
        return AppUtils.formatDecimal(pips, 1, 1, 1)
    }

    /**
     * True only for a positive price exactly equal to the level, by double equality, and never in
     * close-only mode.
     */
    override fun isPriceAtLevel(price: Double, level: Double, isClosePosOnly: Boolean): Boolean {
        return price > 0 && price == level && !isClosePosOnly
    }

    /**
     * A null amount prints as "0.0" before the currency instead of going through formatDecimal.
     */
    override fun formatAmount(lhs: Double?, currency: String): String {
        val formatted = lhs?.let { AppUtils.formatDecimal(it, null, null, 7) } ?: "0.0"
        return "$formatted $currency"
    }

    override fun formatAmountWithCurrency(lhs: Double?, currency: String): String {
        val formatted = AppUtils.formatDecimal(lhs!!, null, null, 7)
        return "$formatted $currency"
    }

    /**
     * Null gives an empty string. Anything above 99 collapses to "99+", so 100 reads "99+" and 99
     * stays "99".
     */
    override fun formatBadgeCount(count: Int?): String {
        return when {
            count == null -> ""
            count > 99 -> "99+"
            else -> "$count"
        }
    }

    /**
     * A linear search over the enum by type code; no match returns NOTHING.
     */
    override fun getOrderTypeByValue(value: Int?): AccountOrderType {
        return AccountOrderType.values().firstOrNull { it.type == value } ?: AccountOrderType.NOTHING
    }

    /**
     * Builds "<type label> <volume> <lot label> <at label> <price>", with the type and volume part
     * in the side colour and the rest in grey. A null value gives an empty builder, and a null
     * volume or price prints as "0".
     */
    override suspend fun getVectorOfPosition(
        lhsMinDigits: Int?,
        rhsMinDigits: Int?,
        value: Int?,
        lhs: Double?,
        rhs: Double?,
    ): SpannableStringBuilder {
        if (value == null) return SpannableStringBuilder()

        val type: AccountOrderType = getOrderTypeByValue(value)
        val lot = labelHelper.getLabel("mobile.account.lot_label")
        val at = labelHelper.getLabel("mobile.account.at_label")

        val normalColor: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_600))
        var typeColor: ForegroundColorSpan = normalColor

        // Buy-side types get blue and sell-side types red; any other type keeps the grey normal
        // colour.
        typeColor = when (type) {
            AccountOrderType.BUY, AccountOrderType.BUY_LIMIT, AccountOrderType.BUY_STOP, AccountOrderType.BUY_STOP_LIMIT -> {
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_400))
            }

            AccountOrderType.SELL, AccountOrderType.SELL_LIMIT, AccountOrderType.SELL_STOP, AccountOrderType.SELL_STOP_LIMIT -> {
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_400))
            }

            else -> {
                typeColor
            }
        }

        // type
        val typeLabel = when (type) {
            AccountOrderType.BUY -> labelHelper.getLabel("mobile.account.buy_label")
            AccountOrderType.BUY_LIMIT -> labelHelper.getLabel("mobile.account.buy_limit_label")
            AccountOrderType.BUY_STOP -> labelHelper.getLabel("mobile.account.buy_stop_label")
            AccountOrderType.BUY_STOP_LIMIT -> labelHelper.getLabel("mobile.account.buy_stop_limit_label")
            AccountOrderType.SELL -> labelHelper.getLabel("mobile.account.sell_label")
            AccountOrderType.SELL_LIMIT -> labelHelper.getLabel("mobile.account.sell_limit_label")
            AccountOrderType.SELL_STOP -> labelHelper.getLabel("mobile.account.sell_stop_label")
            AccountOrderType.SELL_STOP_LIMIT -> labelHelper.getLabel("mobile.account.sell_stop_limit_label")
            else -> ""
        }

        // volume
        val volumeValue = if (lhs != null) {
            lhs.let { AppUtils.formatDecimal(it, lhsMinDigits, lhsMinDigits, 1) }
        } else null

        // price
        val priceValue = if (rhs != null) {
            rhs.let { AppUtils.formatDecimal(rhs, rhsMinDigits, rhsMinDigits, 1) }
        } else null

        // Example with the labels "Buy", "lot" and "at": "Buy 0.10 lot at 1.23450". A type outside
        // the eight buy and sell kinds has an empty label, so its text starts with a space.
        val volumeSection = "$typeLabel ${volumeValue ?: "0"} $lot"
        val priceSection = " $at ${priceValue ?: "0"}"

        val fullString = volumeSection + priceSection
        val spannable = SpannableStringBuilder(fullString)

        // The side colour covers the volume section. The grey span starts one character later,
        // past the space that opens the price section, so that space has no span.
        spannable.setSpan(typeColor, 0, volumeSection.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(normalColor, volumeSection.length + 1, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return spannable
    }

    /**
     * Market stop-loss check, where zero or below means unset and passes. For buy types the value
     * must be strictly below marketValueRhs, for sell types strictly above marketValueLhs, so
     * equality already fails. Example: a buy with marketValueRhs 1.2000 and stop loss 1.2000
     * returns the must-be-lower text. Other order types return an empty string.
     */
    override suspend fun validateStopLoss(
        orderType: AccountOrderType,
        rhsStopLoss: Double,
        marketValueLhs: Double,
        marketValueRhs: Double,
    ): String {
        return when (orderType) {
            AccountOrderType.BUY,
            AccountOrderType.BUY_LIMIT,
            AccountOrderType.BUY_STOP,
            AccountOrderType.BUY_STOP_LIMIT,
            -> {
                if (rhsStopLoss > 0 &&
                    rhsStopLoss >= marketValueRhs
                ) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.market_validation_error_sl_must_be_lower")
                } else {
                    ""
                }
            }
            AccountOrderType.SELL,
            AccountOrderType.SELL_LIMIT,
            AccountOrderType.SELL_STOP,
            AccountOrderType.SELL_STOP_LIMIT,
            -> {
                if (rhsStopLoss > 0 &&
                    rhsStopLoss <= marketValueLhs
                ) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.market_validation_error_sl_must_be_higher")
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Same rule for pending orders, measured against fillPrice: buy stops must be below it, sell
     * stops above it, equality is rejected and non-positive values pass.
     */
    override suspend fun validatePendingStopLoss(
        orderType: AccountOrderType,
        stopLoss: Double,
        fillPrice: Double,
    ): String {
        return when (orderType) {
            AccountOrderType.BUY,
            AccountOrderType.BUY_LIMIT,
            AccountOrderType.BUY_STOP,
            AccountOrderType.BUY_STOP_LIMIT,
            -> {
                if (stopLoss > 0 && stopLoss >= fillPrice) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.pending_validation_error_sl_must_be_lower")
                } else {
                    ""
                }
            }
            AccountOrderType.SELL,
            AccountOrderType.SELL_LIMIT,
            AccountOrderType.SELL_STOP,
            AccountOrderType.SELL_STOP_LIMIT,
            -> {
                if (stopLoss > 0 && stopLoss <= fillPrice) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.pending_validation_error_sl_must_be_higher")
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The mirror of validateStopLoss. Buy types need the take profit strictly above marketValueLhs
     * and sell types strictly below marketValueRhs, while zero or below is treated as unset.
     */
    override suspend fun validateTakeProfit(
        orderType: AccountOrderType,
        rhsTakeProfit: Double,
        marketValueLhs: Double,
        marketValueRhs: Double,
    ): String {
        return when (orderType) {
            AccountOrderType.BUY,
            AccountOrderType.BUY_LIMIT,
            AccountOrderType.BUY_STOP,
            AccountOrderType.BUY_STOP_LIMIT,
            -> {
                if (rhsTakeProfit > 0 &&
                    rhsTakeProfit <= marketValueLhs
                ) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.market_validation_error_tp_must_be_higher")
                } else {
                    ""
                }
            }
            AccountOrderType.SELL,
            AccountOrderType.SELL_LIMIT,
            AccountOrderType.SELL_STOP,
            AccountOrderType.SELL_STOP_LIMIT,
            -> {
                if (rhsTakeProfit > 0 &&
                    rhsTakeProfit >= marketValueRhs
                ) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.market_validation_error_tp_must_be_lower")
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Pending take profit is checked against fillPrice: above it for buy types, below it for sell
     * types. Equality is rejected and non-positive values pass.
     */
    override suspend fun validatePendingTakeProfit(
        orderType: AccountOrderType,
        takeProfit: Double,
        fillPrice: Double,
    ): String {
        return when (orderType) {
            AccountOrderType.BUY,
            AccountOrderType.BUY_LIMIT,
            AccountOrderType.BUY_STOP,
            AccountOrderType.BUY_STOP_LIMIT,
            -> {
                if (takeProfit > 0 && takeProfit <= fillPrice) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.pending_validation_error_tp_must_be_higher")
                } else {
                    ""
                }
            }
            AccountOrderType.SELL,
            AccountOrderType.SELL_LIMIT,
            AccountOrderType.SELL_STOP,
            AccountOrderType.SELL_STOP_LIMIT,
            -> {
                if (takeProfit > 0 && takeProfit >= fillPrice) {
                    labelHelper.getLabel("mobile.trade_position_opening_dialog.pending_validation_error_tp_must_be_lower")
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
    }

    override fun calculatePriceDelta(
        stopLoss: Double,
        takeProfit: Double,
        lastTradePrice: Double?,
        fillPrice: Double?,
        isClosePosOnly: Boolean,
        isOpenPosOnly: Boolean,
    ): Double? {
        // Determine the relevant price to use based on SL/TP flags
        val price = when {
            // Stop loss wins whenever positive, and take profit is used only when it is positive
            // and the open-only flag is cleared; otherwise lastTradePrice, possibly null, is used.
            stopLoss > 0 -> stopLoss
            takeProfit > 0 && !isOpenPosOnly -> takeProfit
            else -> lastTradePrice
        }

        return when (isClosePosOnly) {
            true -> {
                // A null price or fillPrice gives null. Both values go through BigDecimal from
                // their decimal strings, so the result carries no double rounding noise.
                if (price != null && fillPrice != null) {
                    val bdPrice = BigDecimal(AppUtils.doubleOrZero(price).toString())
                    val bdFill = BigDecimal(AppUtils.doubleOrZero(fillPrice).toString())
                    bdPrice.subtract(bdFill).toDouble()
                } else null
            }
            false -> {
                if (price != null && fillPrice != null) {
                    val bdPrice = BigDecimal(AppUtils.doubleOrZero(price).toString())
                    val bdFillPrice = BigDecimal(AppUtils.doubleOrZero(fillPrice).toString())
                    bdPrice.add(bdFillPrice).toDouble()
                } else null
            }
        }
    }

    /**
     * Adds lotStep to fillPrice. When volume does not exceed volumeStep that total is returned as
     * is; otherwise it is scaled by volumeStep / volume. With a non-negative step, a zero volume
     * takes the first branch, so the division runs only for a volume above the step. Example:
     * fillPrice 1.1, lotStep 0, volume 2 and volumeStep 1 give 1.1 × 1 / 2 = 0.55.
     */
    override fun calculateAveragePrice(
        fillPrice: Double?,
        volume: Double?,
        lotStep: Double?,
        volumeStep: Double?,
    ): Double {
        val lotStepDouble = AppUtils.doubleOrZero(value = lotStep)
        val total = AppUtils.doubleOrZero(fillPrice) + lotStepDouble

        return if (AppUtils.doubleOrZero(value = volume) - AppUtils.doubleOrZero(
                value = volumeStep) <= 0
        )
            total
        else
            (AppUtils.doubleOrZero(value = volumeStep) * total) / AppUtils.doubleOrZero(value = volume)
    }

    /**
     * Only BUY and SELL are recalculated, each from RemoteConfig.getDefaultSlTpMultiplier() times
     * volume; every other type returns fillPrice unchanged.
     */
    override fun calculateEntryPrice(
        currentOrderType: AccountOrderType,
        volume: Double,
        tick: Double,
        fillPrice: Double,
    ): Double {
        var calcPrice: Double = fillPrice

        when (currentOrderType) {
            AccountOrderType.BUY -> calcPrice = RemoteConfig.getDefaultSlTpMultiplier() * volume + tick
            AccountOrderType.SELL -> calcPrice = fillPrice - (RemoteConfig.getDefaultSlTpMultiplier() * volume)
            else -> {}
        }

        return calcPrice
    }

    /**
     * Mirrors calculateEntryPrice with the BUY and SELL formulas exchanged; other types return
     * fillPrice.
     */
    override fun calculateClosePrice(
        currentOrderType: AccountOrderType,
        volume: Double,
        tick: Double,
        fillPrice: Double,
    ): Double {
        var calcPrice: Double = fillPrice

        when (currentOrderType) {
            AccountOrderType.BUY -> calcPrice = fillPrice - (RemoteConfig.getDefaultSlTpMultiplier() * volume)
            AccountOrderType.SELL -> calcPrice = RemoteConfig.getDefaultSlTpMultiplier() * volume + tick
            else -> {}
        }

        return calcPrice
    }

    override fun getProfitColorRes(profit: Double): Int {
        return when {
            profit > 0 -> R.color.green_400
            profit < 0 -> R.color.red_400
            else -> R.color.grey_600
        }
    }

    /**
     * Only BUY_ONLY and FULL_ACCESS allow buying; CLOSE_ONLY, DISABLED and NOTHING allow neither
     * side.
     */
    override fun canBuy(instrumentTradeModeType: InstrumentTradeModeType): Boolean {
        return instrumentTradeModeType == InstrumentTradeModeType.BUY_ONLY ||
                instrumentTradeModeType == InstrumentTradeModeType.FULL_ACCESS
    }

    override fun canSell(instrumentTradeModeType: InstrumentTradeModeType): Boolean {
        return instrumentTradeModeType == InstrumentTradeModeType.SELL_ONLY ||
                instrumentTradeModeType == InstrumentTradeModeType.FULL_ACCESS
    }

    /** A closed deal's commission: its own, plus the entry deal's in the share of the volume it closed. */
    override fun calculateCommission(openCommission: Double?, openVolume: Double?, closeCommission: Double?, closeVolume: Double?): Double {
        // Example: an entry commission of -2.0 on 1.0 lot, closing 0.4 lot with its own -0.8,
        // gives -0.8 + -2.0 × 0.4 = -1.6. A missing or non-positive open volume, or a missing
        // close volume, charges the whole entry commission.
        val share = if (openVolume != null && openVolume > 0.0 && closeVolume != null) closeVolume / openVolume else 1.0
        return closeCommission.orZero() + openCommission.orZero() * share
    }

    // The names the positions service (positions/PositionsFlowService) calls, over the members above.
    fun getInstrumentVolumeDigits(instrumentSymbol: String?, list: List<AccountInstrumentModel>?): Int? =
        getVolumeStepPrecision(instrumentSymbol.orEmpty(), list)
    /**
     * Each alias forwards to its member above unchanged; getInstrumentVolumeDigits, just before,
     * is the only one that first turns a null symbol into an empty string.
     */
    fun getProfitColor(profit: Double): Int = getProfitColorRes(profit)
    fun getProfitValueText(value: Double, hasPrefix: Boolean, currency: String): String = formatSignedAmount(value, hasPrefix, currency)
    fun getTakeProfitTextColor(isClosedBy: Boolean): Int = getBuyColorRes(isClosedBy)
    fun getTakeProfitBackgroundColor(isClosedBy: Boolean): Int = getBuyBackgroundColorRes(isClosedBy)
    fun getStopLossTextColor(isClosedBy: Boolean): Int = getSellColorRes(isClosedBy)
    fun getStopLossBackgroundColor(isClosedBy: Boolean): Int = getSellBackgroundColorRes(isClosedBy)
    fun getSymbolName(symbol: String?): String = formatSymbolName(symbol)
    fun getSymbolIconPlaceholder(webViewHost: String): String = getSymbolIconUrl(webViewHost)
    fun getSymbolIconUrl(symbol: String?, basePath: String?, webViewHost: String): String = buildSymbolIconUrl(symbol, basePath, webViewHost)
    suspend fun getDataCellText(volumeDigits: Int?, digits: Int?, type: Int?, volume: Double?, price: Double?): SpannableStringBuilder =
        getVectorOfPosition(volumeDigits, digits, type, volume, price)
    fun getOrderType(type: Int?): AccountOrderType = getOrderTypeByValue(type)
    fun formatSwap(swap: Double?, currency: String): String = formatAmount(swap, currency)
    fun formatCommission(commission: Double, currency: String): String = formatAmountWithCurrency(commission, currency)
    fun formatDateTime(timeInMillis: Long?): String = formatTimeOfDay(timeInMillis)
    fun getPositionsCounterText(count: Int?): String = formatBadgeCount(count)
}
