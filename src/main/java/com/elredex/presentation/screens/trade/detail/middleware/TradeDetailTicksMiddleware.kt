/*
 * Manages tick subscriptions for the opened instrument. OnScreenOpened stores the symbol and
 * subscribes, SocketReconnected subscribes again with the stored symbol, and OnScreenStopped
 * unsubscribes it through the use case's repository.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import ticks.SubscribeOnTicksUseCase
import ticks.UnsubscribeOnTicksUseCase

/**
 * Subscribes to ticks of the opened instrument, resubscribes after a socket reconnect
 * and unsubscribes when the screen is stopped.
 */
class TradeDetailTicksMiddleware(
    private val subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    private val unsubscribeOnTicksUseCase: UnsubscribeOnTicksUseCase,
) : Middleware<TradeDetailAction>() {

    /**
     * Set only by OnScreenOpened. Stop and reconnect reuse whatever was stored last.
     */
    var currentSymbol: String = ""

    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        when (action) {
            is TradeDetailAction.OnScreenOpened -> {
                with(action.args) {
                    currentSymbol = instrumentSymbol
                    // The symbol is stored before subscribing so later reconnects and stops use
                    // the same one.
                    subscribeOnTicksUseCase.execute(currentSymbol)
                }
            }
            is TradeDetailAction.OnScreenStopped ->
                unsubscribeOnTicksUseCase.repository.unsubscribe(currentSymbol)
            is TradeDetailAction.SocketReconnected -> subscribeOnTicksUseCase.execute(currentSymbol)
            else -> {}
        }
        // No follow-up action is ever produced, whatever the input.
        return null
    }
}
