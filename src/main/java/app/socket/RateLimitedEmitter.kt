/*
 * Enforces a per-second fixed-window limit on each emission; the count and window start live in
 * the shared RateLimitedFlow, so per-value emitters share one count.
 */
package app.socket

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class RateLimitedEmitter<T>(
    private val limiter: RateLimitedFlow<T>,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = with(limiter) {
        val currentSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        
        if (windowStartSeconds.get() != currentSeconds) {
            windowStartSeconds.set(currentSeconds)
            requestCount.set(0)
        }
        
        // E.g. with maxRequests 10, the eleventh value in one second waits one second, then starts
        // a fresh window counting itself as 1.
        if (requestCount.incrementAndGet() > maxRequests) {
            delay(1_000)
            requestCount.set(1)
            windowStartSeconds.set(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        }
        
        collector.emit(value)
    }
}
