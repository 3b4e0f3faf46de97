package app.socket

import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Provides rate limiting for socket message emissions.
 * Ensures no more than [maxRequests] messages per second are emitted.
 *
 * @param T The type of data being emitted
 * @property source The source flow to be rate limited
 * @property maxRequests Maximum number of requests allowed per second (default: 10)
 */
class RateLimitedFlow<T>(
    val source: Flow<T>,
    val maxRequests: Int = 10
) {
    /**
     * Messages counted so far in the current one-second window; the emitter resets it.
     */
    val requestCount = AtomicInteger(0)
    /**
     * Start of the current window in whole epoch seconds, not milliseconds.
     */
    val windowStartSeconds = AtomicLong(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
}
