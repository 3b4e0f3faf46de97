/*
 * Screen state with empty labels and both flags false until the reducer fills them; loading is on
 * only between screen open and InitScreenData.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi

import com.elredex.presentation.base.mvi.State

data class ChangeTradingTerminalState(
    val toolbarTitle: String = "",
    val tradingViewLabel: String = "",
    val isTradingViewSelected: Boolean = false,
    val mt5TerminalLabel: String = "",
    val isMt5TerminalSelected: Boolean = false,
    val isLoading: Boolean = false
): State
