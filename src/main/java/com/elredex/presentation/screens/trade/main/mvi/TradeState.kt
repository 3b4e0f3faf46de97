/*
 * Holds the trade screen's account card model and account loading flag, defaulting to an empty
 * card and false.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel

data class TradeState(
    val accountCardUiModel: TradeAccountCardUiModel = TradeAccountCardUiModel(),
    val isLoadingAccountData: Boolean = false
) : State
