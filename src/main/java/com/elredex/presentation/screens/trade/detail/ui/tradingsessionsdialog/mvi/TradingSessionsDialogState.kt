/*
 * Labels are filled when the screen opens, and the reducer always sets the two tab flags as
 * opposites; server time is selected by default.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi

import com.elredex.presentation.base.mvi.State

data class TradingSessionsDialogState(
    val titleLabel: String = "",
    val tabServerLabel: String = "",
    val tabLocalLabel: String = "",
    val isSelectedServerTab:Boolean = true,
    val isSelectedLocalTab:Boolean = false
) : State
