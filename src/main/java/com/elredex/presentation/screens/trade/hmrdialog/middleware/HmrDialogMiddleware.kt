/*
 * Turns the HMR schedule carried by incoming actions into an HmrStatusModel for the dialog. effect
 * stores the latest list in currentHmr. getHrmStatusModel then picks the first entry that has not
 * yet ended and marks it active or upcoming depending on whether any entry's interval holds now.
 * It fills the model with localized labels, a countdown and a formatted period. A local update
 * re-emits itself after a delay and recomputes from the stored list, so countdowns refresh without
 * new data; HmrModel times are treated as epoch seconds.
 */
package com.elredex.presentation.screens.trade.hmrdialog.middleware

import dateformat.DateFormats
import extensions.orFalse
import datetime.DateTimeHelper
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogAction
import com.elredex.presentation.screens.trade.hmrdialog.ui.model.HmrStatusModel
import labels.LabelHelper
import delay.DelayUseCase
import java.util.Date
import java.util.concurrent.TimeUnit

class HmrDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val dateTimeHelper: DateTimeHelper,
    private val delayUseCase: DelayUseCase
) : Middleware<HmrDialogAction>() {

    /**
     * Shared state: written by both Updated actions and read by the UpdateHmrByLocal tick and by
     * getHmrTimePeriod's hasInterval check, so those results depend on the last list stored, not
     * on the arguments passed.
     */
    private var currentHmr: List<HmrModel>? = null


    override suspend fun effect(action: HmrDialogAction): HmrDialogAction? {
        return when (action) {
            is HmrDialogAction.OnHmrRemoteUpdated -> {
                // Stored before the model is built, because getHmrTimePeriod reads this field
                // rather than its parameter.
                currentHmr = action.currentHmr
                HmrDialogAction.UpdateHmrByRemote(getHrmStatusModel(action.currentHmr))
            }
            is HmrDialogAction.OnHmrLocalUpdated -> {
                currentHmr = action.currentHmr
                HmrDialogAction.UpdateHmrByLocal(getHrmStatusModel(action.currentHmr))
            }
            is HmrDialogAction.UpdateHmrByLocal -> {
                // Each handled UpdateHmrByLocal waits this many seconds and then yields another
                // UpdateHmrByLocal, so one local update produces a repeating refresh of the same
                // stored list.
                val timeNextCheck = dateTimeHelper.nextUpdateDelaySeconds()
                delayUseCase.delay(TimeUnit.SECONDS.toMillis(timeNextCheck))
                HmrDialogAction.UpdateHmrByLocal(getHrmStatusModel(currentHmr))
            }
            else -> null
        }
    }

    /**
     * Returns the first entry in list order whose end lies after now; returns null if the clock
     * value, the list or any such entry is missing.
     */
    private fun findCurrentOrFutureHmr(currentHmr: List<HmrModel>?): HmrModel? {
        val currentTimestamp =
            dateTimeHelper.currentTimeMillis()
                ?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: return null

        // Entries with a null end never match; the end is compared against seconds, so it must be
        // epoch seconds.
        return currentHmr?.firstOrNull { it.to?.let { to -> to > currentTimestamp } == true }
    }

    private suspend fun getHmrTimePeriod(from: Long?, to: Long?): String {
        if (from == null || to == null) return ""

        val today = labelHelper.getLabel(KEY_TODAY)
        val tomorrow = labelHelper.getLabel(KEY_TOMORROW)
        val mt = labelHelper.getLabel(KEY_MT)

        // With a null or empty stored list this is false, which selects the today-label branch
        // below.
        val hasInterval = currentHmr?.let { it.isNotEmpty() && it.hasInterval() }.orFalse()

        val fromTime = TimeUnit.SECONDS.toMillis(from).toZonedTime(true, false, 2).toDateOrNull(true, false, 2)
        val toTime = TimeUnit.SECONDS.toMillis(to).toZonedTime(true, false, 2).toDateOrNull(true, false, 2)
        // A failed zoned conversion of either bound yields an empty period text rather than a
        // partial one.
        if (fromTime == null || toTime == null) return ""

        val fromTimeString = DateFormats.timeFormat.format(fromTime)
        val toTimeString = DateFormats.timeFormat.format(toTime)
        val fromDateString = DateFormats.dateFormat.format(fromTime)
        val toDateString = DateFormats.dateFormat.format(toTime)
        val toDayString = DateFormats.dayNameFormat.format(toTime)
        val currentDateString =
            dateTimeHelper.currentTimeMillis()?.let { Date(it) }

        // currentDateString is a nullable Date despite its name, and isSameDay receives it as is.
        val isToday = currentDateString.isSameDay(toTime, false)
        val isTomorrow = currentDateString.isSameDay(toTime, true)

        // Branch order matters: a period spanning two calendar days always shows both dates,
        // before any today or tomorrow check. For example, a same-day period ending today with no
        // active interval gives the today label, both times and the server-time label.
        return when {
            isNotSameDay(fromTime, toTime) -> "$fromDateString, $fromTimeString—$toDateString, $toTimeString $mt"
            isToday && !hasInterval -> "$today, $fromTimeString—$toTimeString $mt"
            isToday -> "$fromTimeString—$toTimeString $mt"
            isTomorrow -> "$tomorrow, $fromTimeString—$toTimeString $mt"
            else -> "$toDayString, $fromTimeString—$toTimeString $mt"
        }
    }

    /**
     * True when dateTimeHelper.isWithin reports true for any entry's from/to pair; an empty list
     * gives false.
     */
    private fun List<HmrModel>.hasInterval() = this.any { dateTimeHelper.isWithin(it.from, it.to, null) }

    private suspend fun getHmrTimeStatus(epochTo: Long?, status: String): String {
        if (epochTo == null) return ""
        val currentTimeMillis =
            dateTimeHelper.currentTimeMillis() ?: return ""
        val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis)

        // Minutes are the whole minutes in the remaining seconds. This rounds a partly elapsed
        // minute down. For example, at 10:00:30 with epochTo at 11:30:00, the difference is 5370 s
        // → 89 min, and 89 rem 60 = 29. Hours are 5370 s → 1, so the text is "1h 29m".
        val diffInMinutes = TimeUnit.SECONDS.toMinutes(epochTo - currentTimeSec).rem(60)

        val diffInHours =
            TimeUnit.SECONDS
                .toHours(epochTo - currentTimeSec)
                .rem(24)
        val diffInDays =
            TimeUnit.SECONDS
                .toDays(epochTo - currentTimeSec)
        // If epochTo has already passed, all three differences are zero or negative, so the
        // less-than-a-minute label is shown. With 1 day and 0 hours left, the hours are dropped,
        // for example 1 day 5 min gives "1d 5m".
        return when {
            diffInDays > 0 -> {
                if (diffInHours <= 0) "$status $diffInDays" + "d ${diffInMinutes}m"
                else "$status $diffInDays" + "d ${diffInHours}h ${diffInMinutes}m"
            }
            diffInHours > 0 || diffInMinutes >= 1 -> {
                if (diffInHours <= 0) "$status $diffInMinutes" + "m"
                else "$status $diffInHours" + "h ${diffInMinutes}m"
            }
            else -> "$status ${labelHelper.getLabel(KEY_LESS_A_MINUTE)}"
        }
    }

    /**
     * Placeholder model used when no HMR entry applies: empty time texts and period, and
     * isHmrAccount false.
     */
    private suspend fun ImportanceLevel.map(leverage: String, status: String): HmrStatusModel =
        baseHmrStatusModel(
            volatility = this.volatility,
            leverage = leverage,
            timeStatus = "",
            activePeriodInfo = "",
            hmrTimePeriod = "",
            status = status,
            isHmrAccount = false
        )

    private suspend fun baseHmrStatusModel(
        status: String,
        volatility: Int,
        timeStatus: String,
        activePeriodInfo: String,
        hmrTimePeriod: String,
        leverage: String,
        isHmrAccount: Boolean
    ): HmrStatusModel {
        val title = labelHelper.getLabel(KEY_TITLE_HMR)
        val statusTitle = labelHelper.getLabel(KEY_STATUS_TITLE)
        val maxLeverage = labelHelper.getLabel(KEY_MAX_LEVERAGE)
        // Trailing whitespace of the margin label is removed before display.
        val marginInfo = labelHelper.getLabel(KEY_MARGIN_INFO).trimEnd()
        // Arguments are positional, so their order must match HmrStatusModel's constructor; the
        // last two are always true here.
        return HmrStatusModel(
            title,
            statusTitle,
            maxLeverage,
            marginInfo,
            status,
            volatility,
            timeStatus,
            activePeriodInfo,
            hmrTimePeriod,
            leverage,
            isHmrAccount,
            true,
            true
        )
    }

    private suspend fun getHrmStatusModel(currentHmr: List<HmrModel>?): HmrStatusModel {
        val pendingActive = labelHelper.getLabel(KEY_PENDING_TIME_ACTIVE)
        val pendingInactive = labelHelper.getLabel(KEY_PENDING_TIME_INACTIVE)
        val statusInactive = labelHelper.getLabel(KEY_STATUS_INACTIVE)

        // A null list skips everything and falls to the inactive placeholder at the end.
        return currentHmr
            ?.hasInterval()
            ?.let { hasInterval ->
                findCurrentOrFutureHmr(currentHmr)
                    ?.let { hmr ->
                        if (hasInterval) {
                            val currentStatusTitle: String = labelHelper.getLabel(KEY_STATUS_ACTIVE)
                            baseHmrStatusModel(
                                status = currentStatusTitle,
                                volatility = ImportanceLevel.HIGH.volatility,
                                timeStatus = getHmrTimeStatus(hmr.to, pendingInactive),
                                activePeriodInfo = labelHelper.getLabel(KEY_CURRENT_PERIOD),
                                hmrTimePeriod = getHmrTimePeriod(hmr.from, hmr.to),
                                leverage = "1:${hmr.leverage}",
                                isHmrAccount = true,
                            )
                        } else {
                            baseHmrStatusModel(
                                status = statusInactive,
                                volatility = ImportanceLevel.NONE.volatility,
                                timeStatus = getHmrTimeStatus(hmr.from, pendingActive),
                                activePeriodInfo = labelHelper.getLabel(KEY_NEXT_PERIOD),
                                hmrTimePeriod = getHmrTimePeriod(hmr.from, hmr.to),
                                leverage = "1:${hmr.leverage}",
                                isHmrAccount = true,
                            )
                        }
                    } ?: ImportanceLevel.NONE.map(
                    leverage = "",
                    status = statusInactive
                )
            } ?: ImportanceLevel.NONE.map(leverage = "", status = statusInactive)
    }

    /**
     * Label keys resolved through labelHelper on every model build.
     */
    companion object {
        const val KEY_TITLE_HMR: String = "mobile.hmr.title"
        const val KEY_STATUS_TITLE: String = "mobile.hmr.status_title"
        const val KEY_MAX_LEVERAGE: String = "mobile.hmr.max_leverage"
        const val KEY_MARGIN_INFO: String = "mobile.hmr.margin_info"
        const val KEY_PENDING_TIME_ACTIVE: String = "mobile.hmr.pending_time_active"
        const val KEY_PENDING_TIME_INACTIVE: String = "mobile.hmr.pending_time_inactive"
        const val KEY_STATUS_ACTIVE: String = "mobile.hmr.status_active"
        const val KEY_CURRENT_PERIOD: String = "mobile.hmr.current_period"
        const val KEY_STATUS_INACTIVE: String = "mobile.hmr.status_inactive"
        const val KEY_NEXT_PERIOD: String = "mobile.hmr.next_period"
        const val KEY_TODAY: String = "mobile.hmr.today"
        const val KEY_TOMORROW: String = "mobile.hmr.tomorrow"
        const val KEY_MT: String = "mobile.hmr.mt_server_time"
        const val KEY_LESS_A_MINUTE: String = "mobile.hmr.less_than_a_minute"
    }


    /**
     * Compares the two dates as dayFormat strings; two nulls count as the same day.
     */
    private fun isNotSameDay(fromTime: Date?, toTime: Date?): Boolean {
        return fromTime?.let { DateFormats.dayFormat.format(it) } != toTime?.let { DateFormats.dayFormat.format(it) }
    }
}
