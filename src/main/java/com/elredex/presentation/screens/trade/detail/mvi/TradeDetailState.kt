/*
 * Holds everything the trade detail screen shows as one immutable value: the account card, the
 * chart and specification tabs, the instrument icon and title, combined open positions, trade
 * buttons, the HMR indicator and the full-screen flag.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailCombinedOpenPositionsModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel

/**
 * Every property has a default, so TradeDetailState() is a usable starting state. As a data class,
 * updates are made with copy(...), and equality compares all fields. At the start the chart tab is
 * selected and the specification tab is not, and hmrIndicatorStatus holds the Int volatility of
 * ImportanceLevel.NONE.
 */
data class TradeDetailState(
    val accountCardUiModel: TradeAccountCardUiModel = TradeAccountCardUiModel(),
    val tabChartLabel: String = "",
    val isSelectedChartTab: Boolean = true,
    val tabSpecificationLabel: String = "",
    val isSelectedSpecificationTab: Boolean = false,
    val instrumentIconUrl: String = "",
    val instrumentIconDefaultUrl: String = "",
    val instrumentTitle: String = "",
    val combinedOpenPositionsData: TradeDetailCombinedOpenPositionsModel = TradeDetailCombinedOpenPositionsModel(),
    val tradeInstrumentButtons: TradeInstrumentButtonsUiModel = TradeInstrumentButtonsUiModel(),
    val hmrIndicatorStatus: Int = ImportanceLevel.NONE.volatility,
    val isHmrEnabled: Boolean = true,
    val isInFullScreenMode: Boolean = false,
) : State
