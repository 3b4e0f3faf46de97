/*
 * Turns screen lifecycle actions into a repeating sentiments refresh. Each start or refresh action
 * waits for the remotely configured interval and then returns UpdateSentimentsByInterval, which
 * effect handles by waiting again. A nullable scope is created on start and cancelled on stop, and
 * it marks the current session. A delay that outlives its session returns null, which ends the
 * cycle.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import remoteconfig.RemoteConfig
import delay.DelayUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.util.concurrent.TimeUnit

/** Middleware for getting sentiments updates by interval */
class NewsDetailSentimentsUpdateMiddleware(
    private val delayUseCase: DelayUseCase
) : Middleware<NewsDetailsAction>() {

    /**
     * Null while the screen is stopped. Each start replaces it, so its identity tells the sessions
     * apart.
     */
    var sentimentsCoroutineScope: CoroutineScope? = null

    override suspend fun effect(action: NewsDetailsAction): NewsDetailsAction? {
        return when (action) {
            is NewsDetailsAction.OnScreenStarted -> {
                // A fresh scope per start means a delay begun in an earlier session fails the
                // identity check afterwards.
                sentimentsCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                updateSentimentsAfterDelay()
            }
            is NewsDetailsAction.UpdateSentimentsByInterval -> updateSentimentsAfterDelay()
            is NewsDetailsAction.OnScreenStopped -> {
                // Cancelling and clearing the scope makes every pending delay return null. The
                // stop itself yields no follow-up action.
                sentimentsCoroutineScope?.cancel()
                sentimentsCoroutineScope = null
                null
            }
            else -> null
        }
    }

    private suspend fun updateSentimentsAfterDelay(): NewsDetailsAction.UpdateSentimentsByInterval? {
        // Captured before the delay. For example, if the screen stops and starts again during one
        // wait, the old loop sees a different scope and ends.
        val scope = sentimentsCoroutineScope
        // The interval is configured remotely in seconds
        delayUseCase.delay(
            TimeUnit.SECONDS.toMillis(RemoteConfig.remoteConfig.getLong("sentimentsUpdateInterval"))
        )
        // If the screen stopped during the delay, the scope is null or replaced and no further
        // update is emitted.
        scope?.takeIf { it === sentimentsCoroutineScope }?.let {
            // Runs on the scope's IO dispatcher. If the scope was cancelled after the check,
            // withContext throws CancellationException instead of returning the action.
            return withContext(it.coroutineContext) {
                NewsDetailsAction.UpdateSentimentsByInterval
            }
        }
        return null
    }
}
