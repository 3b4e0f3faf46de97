/*
 * Declares how dispatchers are built; DEFAULT_FACTORY is a static JVM field that creates plain
 * ResultDispatcher instances.
 */
package app.dispatch

import app.result.DispatchResult

interface ResultDispatcherFactory {
    fun create(sink: AllAccountsAdapterRef, result: DispatchResult): ResultDispatcher
    companion object {
        @JvmField
        val DEFAULT_FACTORY: ResultDispatcherFactory = ResultDispatcher.DefaultResultDispatcherFactory()
    }
}
