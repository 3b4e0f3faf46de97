/*
 * Subscribes to ticks for the instrument symbol received on open, subscribes again after a socket
 * reconnect, and unsubscribes on stop. The symbol is stored between calls, so later actions rely
 * on an earlier open. It returns no follow-up action.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import ticks.SubscribeOnTicksUseCase
import ticks.UnsubscribeOnTicksUseCase

/** For getting ticks requests */
class NewsDetailTicksMiddleware(
    private val subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    private val unsubscribeOnTicksUseCase: UnsubscribeOnTicksUseCase
) : Middleware<NewsDetailsAction>() {

    /**
     * Set only by OnScreenOpened and read by the reconnect and stop branches.
     */
    var currentSymbol = ""

    override suspend fun effect(action: NewsDetailsAction): NewsDetailsAction? {
        when (action) {
            is NewsDetailsAction.OnScreenOpened -> {
                currentSymbol = action.instrumentSymbol
                subscribeOnTicksUseCase.subscribe(currentSymbol)
            }
            is NewsDetailsAction.SocketReconnected -> {
                // Reuses the symbol stored at open.
                subscribeOnTicksUseCase.subscribe(currentSymbol)
            }
            is NewsDetailsAction.OnScreenStopped -> unsubscribeOnTicksUseCase.unsubscribe(currentSymbol)
            else -> {}
        }
        return null
    }
}
