/*
 * Polls for sentiments updates while the screen is resumed. OnScreenResume creates a fresh scope,
 * waits one interval and returns UpdateSentimentsByInterval. When that action comes back into
 * effect, it waits again and returns another, so the updates form a chain. OnScreenStopped cancels
 * and clears the scope, and the identity check after each wait ends the chain.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfig
import java.util.concurrent.TimeUnit
import delay.DelayUseCase
/**
 * Requests a sentiments update after the configured interval while the screen is resumed.
 */
class TradeDetailSentimentsUpdateMiddleware(
    private val delayUseCase: DelayUseCase,
) : Middleware<TradeDetailAction>() {

    /**
     * Null while stopped. Each resume replaces it, so a wait begun under an older scope fails the
     * identity check.
     */
    var sentimentsCoroutineScope: CoroutineScope? = null

    private suspend fun updateSentimentsAfterDelay(): TradeDetailAction? {
        val scope = sentimentsCoroutineScope
        // Read in seconds on every wait, so a remote value of 30 gives a 30000 ms delay.
        val millis = TimeUnit.SECONDS.toMillis(RemoteConfig.instance.getLong("sentimentsUpdateInterval"))
        delayUseCase.execute(millis)
        // After OnScreenStopped the scope is null or replaced, so no action is returned and no
        // further UpdateSentimentsByInterval follows. This ends the polling chain.
        return scope?.takeIf { it === sentimentsCoroutineScope }?.coroutineContext?.let {
            withContext(it) {
                TradeDetailAction.UpdateSentimentsByInterval
            }
        }
    }

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        return when (action) {
            is TradeDetailAction.OnScreenResume -> {
                sentimentsCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                updateSentimentsAfterDelay()
            }
            is TradeDetailAction.UpdateSentimentsByInterval -> updateSentimentsAfterDelay()
            is TradeDetailAction.OnScreenStopped -> {
                // Cancel before clearing so anything running in the old scope's context stops.
                sentimentsCoroutineScope?.cancel()
                sentimentsCoroutineScope = null
                null
            }
            else -> null
        }
    }
}
