/*
 * When invoked inside a coroutine scope, collects the wrapped flow to completion and discards its
 * values.
 */
package app.domain.grace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal  class LaunchWhenStartedBlock(val flow: Flow<Any>) {
    suspend operator fun CoroutineScope.invoke() { flow.collect() }
}
