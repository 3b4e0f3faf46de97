/*
 * Reads and saves the chosen trading terminal for the change-terminal screen. On screen open it
 * reads the stored type and returns an InitScreenData action carrying one flag per terminal. The
 * two click actions save the new type and return nothing.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.middleware

import app.preferences.DefaultPreference
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalAction

class ChangeTradingTerminalMiddleware(
    private val defaultPreference: DefaultPreference
): Middleware<ChangeTradingTerminalAction>() {

    override suspend fun effect(action: ChangeTradingTerminalAction): ChangeTradingTerminalAction? {
        when (action) {
            is ChangeTradingTerminalAction.OnScreenOpened -> {
                val tradingTerminalType = defaultPreference.getTradingTerminalType()
                // If the stored type matches neither terminal, both flags are false and no option
                // shows as selected.
                return ChangeTradingTerminalAction.InitScreenData(
                    tradingTerminalType == TradingTerminalType.TRADING_VIEW,
                    tradingTerminalType == TradingTerminalType.MT5_TERMINAL
                )
            }
            is ChangeTradingTerminalAction.OnTradingViewTerminalClicked -> {
                defaultPreference.setTradingTerminalType(TradingTerminalType.TRADING_VIEW)
            }
            is ChangeTradingTerminalAction.OnMt5TerminalClicked -> {
                defaultPreference.setTradingTerminalType(TradingTerminalType.MT5_TERMINAL)
            }
            // Its own result and back press lead to nothing further here.
            else -> Unit
        }
        // Clicks only save the preference, because the reducer already flips the selection flags
        // for the same actions.
        return null
    }

}
