/*
 * Hands a DispatchResult to a sink according to its runtime type: a SuccessResult's value goes to
 * onSuccess and a SocketRepository's payload goes to onError. A nested factory with no state
 * builds the dispatchers, and all its instances are equal.
 */
package app.dispatch

import app.result.DispatchResult
import app.result.SocketRepository
import app.result.SuccessResult

class ResultDispatcher(
    private val sink: AllAccountsAdapterRef,
    private val result: DispatchResult
) {
    fun dispatch() {
        // A result of any other type matches no branch, so the sink gets no call.
        when {
            result is SuccessResult -> sink.onSuccess((result as SuccessResult).value)
            result is SocketRepository -> sink.onError((result as SocketRepository).payload())
        }
    }

    internal class DefaultResultDispatcherFactory : ResultDispatcherFactory {
        override fun create(sink: AllAccountsAdapterRef, result: DispatchResult): ResultDispatcher {
            return ResultDispatcher(sink, result)
        }

        override fun equals(other: Any?): Boolean {
            return other is DefaultResultDispatcherFactory
        }

        override fun hashCode(): Int {
            return DefaultResultDispatcherFactory::class.java.hashCode()
        }
    }
}
