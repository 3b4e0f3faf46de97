/*
 * Repeats a specification update every 10 seconds while the screen is resumed, using the same
 * chain as the sentiments polling. OnScreenResume makes a new scope and returns
 * UpdateSpecificationByInterval after one wait. Each such action returns the next one after
 * another wait. OnScreenStopped cancels and nulls the scope, so the check after the wait returns
 * null.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import delay.DelayUseCase
class TradeDetailSpecificationUpdateMiddleware(
    private val delayUseCase: DelayUseCase,
) : Middleware<TradeDetailAction>() {

    /**
     * Only a wait whose captured scope is still this same instance yields the next action.
     */
    var specificationCoroutineScope: CoroutineScope? = null

    private suspend fun updateSpecificationAfterDelay(): TradeDetailAction? {
        val scope = specificationCoroutineScope
        // Fixed interval: 10 seconds becomes 10000 ms, not read from remote config.
        delayUseCase.execute(TimeUnit.SECONDS.toMillis(10L))
        // A null or replaced scope means OnScreenStopped ran during the delay. No
        // UpdateSpecificationByInterval is returned, which stops the repeat.
        return scope?.takeIf { it === specificationCoroutineScope }?.coroutineContext?.let {
            withContext(it) {
                TradeDetailAction.UpdateSpecificationByInterval
            }
        }
    }

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        return when (action) {
            is TradeDetailAction.OnScreenResume -> {
                specificationCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                updateSpecificationAfterDelay()
            }
            is TradeDetailAction.UpdateSpecificationByInterval -> updateSpecificationAfterDelay()
            is TradeDetailAction.OnScreenStopped -> {
                specificationCoroutineScope?.cancel()
                specificationCoroutineScope = null
                null
            }
            else -> null
        }
    }
}
