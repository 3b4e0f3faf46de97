package datetime

import remoteconfig.RemoteConfig
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The server's clock as the app knows it: each server time seen (the `Server-Datetime` header of
 * API responses, the socket's server-time message) sets the difference to the device clock, and
 * every "now" below is the device time corrected by it. Until a server time is seen, the device
 * time is used and getServerTime() is null.
 */
class DateTimeHelper(private val deviceClock: () -> Long = System::currentTimeMillis) {

    @Volatile
    private var serverOffsetMillis: Long? = null

    @Volatile
    private var updatesStopped = false

    fun setServerTime(serverTimeMillis: Long) {
        serverOffsetMillis = serverTimeMillis - deviceClock()
        updatesStopped = false
    }

    /** No server time is taken as current while the app is in the background; the next one seen resumes. */
    fun stopUpdates() {
        updatesStopped = true
    }

    /** The server's current time, or null while none has been seen. */
    fun getServerTime(): Long? = serverOffsetMillis?.takeUnless { updatesStopped }?.let { deviceClock() + it }

    fun getCurrentTimeOrNull(): Long? = getServerTime()

    fun currentTimeMillis(): Long = deviceClock() + (serverOffsetMillis ?: 0L)
    fun getCurrentTimeMillis(): Long = currentTimeMillis()
    fun getCurrentTime(): Long = currentTimeMillis()
    fun currentTime(): Long = currentTimeMillis()
    fun currentDateMillis(): Long = currentTimeMillis()
    fun currentDate(): Long = currentTimeMillis()
    fun now(): Long = currentTimeMillis()
    fun nowMillis(): Long = currentTimeMillis()
    fun today(): Long = currentTimeMillis()

    /** Seconds to the next full minute, when minute-based states (HMR windows, sessions) are checked again. */
    fun nextUpdateDelaySeconds(): Long = 60L - TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis()) % 60L
    fun getDelaySeconds(): Long = nextUpdateDelaySeconds()
    fun currentSeconds(): Long = nextUpdateDelaySeconds()

    /** The device time zone's offset from UTC now, in hours. */
    fun getUtcOffset(): Int = TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().getOffset(currentTimeMillis()).toLong()).toInt()

    /** The trading (MT5) server time zone's offset from UTC now, in milliseconds (Remote Config `mt5TimeZone`). */
    fun getMt5Time(): Int? = RemoteConfig.getMt5TimeZone().takeIf { it.isNotBlank() }
        ?.let { TimeZone.getTimeZone(it).getOffset(currentTimeMillis()) }
    val serverTimeOffset: Int? get() = getMt5Time()

    /**
     * Whether now lies in [from, to] (both ends inside). from and to are in the trading server's
     * time (seconds or milliseconds since the epoch); mt5Offset (ms) moves now into that time.
     */
    fun isInRange(from: Long?, to: Long?, mt5Offset: Long?): Boolean {
        if (from == null || to == null) return false
        val now = currentTimeMillis() + (mt5Offset ?: 0L)
        return now in toMillis(from)..toMillis(to)
    }
    fun isWithinRange(from: Long?, to: Long?, mt5Offset: Long?): Boolean = isInRange(from, to, mt5Offset)
    fun isWithin(from: Long?, to: Long?, mt5Offset: Long?): Boolean = isInRange(from, to, mt5Offset)

    private fun toMillis(time: Long): Long = if (time < 100_000_000_000L) TimeUnit.SECONDS.toMillis(time) else time

}
