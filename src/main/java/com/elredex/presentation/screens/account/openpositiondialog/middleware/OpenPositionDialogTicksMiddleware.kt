/*
 * Subscribes to tick updates for a market symbol when the open-position dialog opens or the socket
 * reconnects, and unsubscribes when the screen stops. It only performs side effects: every action
 * gives a null result, so no follow-up action is produced.
 */
package com.elredex.presentation.screens.account.openpositiondialog.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import socket.SubscribeOnTicksUseCase
import socket.UnsubscribeOnTicksUseCase

class OpenPositionDialogTicksMiddleware(
    private val subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    private val unsubscribeOnTicksUseCase: UnsubscribeOnTicksUseCase
) : Middleware<OpenPositionDialogAction>() {
    /**
     * Kept between actions so reconnect and stop use the symbol from OnScreenOpened; it stays
     * empty until then.
     */
    var currentSymbol: String = ""
    override suspend fun effect(action: OpenPositionDialogAction): OpenPositionDialogAction? {

        when (action) {
            is OpenPositionDialogAction.OnScreenOpened -> {
                // A null symbol becomes an empty string before subscribing.
                this.currentSymbol = action.openPositionDialogData.openPositionSymbol ?: ""
                subscribeOnTicksUseCase.subscribe(market = this.currentSymbol)
            }
            is OpenPositionDialogAction.SocketReconnected -> {
                // Subscribes again for the stored symbol after a reconnect.
                subscribeOnTicksUseCase.subscribe(market = this.currentSymbol)
            }
            is OpenPositionDialogAction.OnScreenStopped -> {
                unsubscribeOnTicksUseCase.unsubscribe(market = this.currentSymbol)
            }
            else -> {}
        }
        return null
    }
}
