package app.socket

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Extension function to convert RateLimitedFlow to Flow.
 *
 * @param T The type of data being emitted
 * @return A Flow that emits data with rate limiting applied
 */
fun <T> RateLimitedFlow<T>.flow(): Flow<T> = flow collector@{
    coroutineScope {
        // Each value gets a fresh emitter, but its counters live on the shared RateLimitedFlow, so
        // the limit spans the whole flow.
        source.collect { value ->
            RateLimitedEmitter(this@flow, this@collector).emit(value)
        }
    }
}
