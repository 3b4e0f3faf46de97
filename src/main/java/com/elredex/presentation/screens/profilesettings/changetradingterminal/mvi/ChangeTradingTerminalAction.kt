/*
 * Actions for the change-terminal screen: user events plus InitScreenData, which the middleware
 * builds from the stored terminal type.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ChangeTradingTerminalAction: Action {
    object OnScreenOpened: ChangeTradingTerminalAction()
    object OnTradingViewTerminalClicked: ChangeTradingTerminalAction()
    object OnMt5TerminalClicked: ChangeTradingTerminalAction()
    object OnBackPressed: ChangeTradingTerminalAction()
    /**
     * Both flags come from one stored type, so at most one is true.
     */
    data class InitScreenData(
        val isTradingViewSelected: Boolean,
        val isMt5TerminalSelected: Boolean
    ): ChangeTradingTerminalAction()
}
