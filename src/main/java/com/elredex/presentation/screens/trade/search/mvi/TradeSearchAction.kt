/*
 * Defines the closed set of inputs for the trade search screen's MVI flow. Some are user events
 * such as opening the screen, typing, and clicks. Others are result actions that carry a filtered
 * list, a navigation target, or a failure. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.elredex.presentation.screens.trade.search.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

sealed class TradeSearchAction : Action{

    /**
     * Carries the starting instrument list and the light-mode flag in one action.
     */
    data class OnScreenOpened(
        val tradeInstruments: List<TradeInstrumentUiModel>,
        val isEnabledLightMode: Boolean
    ) : TradeSearchAction()

    object OnBackPressed : TradeSearchAction()

    data class OnSearchTextChanged(
        val searchText: String
    ) : TradeSearchAction()

    data class OnInstrumentClicked(
        val instrumentSystemName: String
    ) : TradeSearchAction()

    data class OnFavoriteButtonClicked(
        val instrumentSystemName: String
    ) : TradeSearchAction()

    /**
     * Unlike the raw text change, this carries a ready list together with the clear-button
     * visibility.
     */
    data class UpdateInstrumentsList(
        val newInstrumentsList: List<TradeInstrumentUiModel>,
        val isClearButtonVisible: Boolean
    ) : TradeSearchAction()

    data class OpenTradeDetailScreen(
        val instrumentSymbol: String
    ) : TradeSearchAction()

    data class OpenMtApp(
        val login: String,
        val server: String
    ) : TradeSearchAction()

    data class OpenMtTerminal(
        val url: String,
        val title: String
    ) : TradeSearchAction()

    /**
     * The message defaults to null, so a failure can be reported without any text.
     */
    data class OpenTradeFailed(
        val message: String? = null
    ) : TradeSearchAction()
}
