/*
 * Holds the screen state, which is only a toolbar title that is empty by default.
 */
package com.elredex.presentation.screens.markettradingview.mvi

import com.elredex.presentation.base.mvi.State

data class MarketTradingViewState(
    val toolbarTitle: String = ""
) : State
