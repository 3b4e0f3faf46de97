/*
 * Defines the one-off events that the trade screen's MVI layer sends out, as a sealed hierarchy
 * under the base News type, so that handlers can match every case exhaustively. Some variants
 * carry navigation targets. Others carry ready-made UI models for categories, nested instrument
 * lists, the selected page and the stub state.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import androidx.navigation.NavDirections

sealed class TradeNews: News {
    /**
     * navDirections defaults to null, so this event can be sent without giving a destination.
     */
    data class OpenDefaultNavigationScreen(val navDirections: NavDirections? = null): TradeNews()

    /**
     * Bundles the whole screen update into one event; the network error icon is nullable, while
     * its message is always required.
     */
    data class UpdateTradeFlow(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel,
        val networkErrorInfoIcon: Int?,
        val networkErrorInfoMessage: String
    ): TradeNews()

    /**
     * Carries only the nested instrument lists, with no page index or stub model.
     */
    data class UpdateHmrStatusUi(val tradeInstruments: List<List<TradeInstrumentUiModel>>): TradeNews()

    data class UpdateCategoriesState(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel): TradeNews()

    data class UpdateInstrumentsState(val tradeInstruments: List<List<TradeInstrumentUiModel>>,
                                      val currentSelectedCategoriesPage: Int,
                                      val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel): TradeNews()

    data class UpdateInstrumentLoadingState(val isLoadingInstrumentCategories: Boolean): TradeNews()

    data class OpenTradeDetailScreen(val symbol: String): TradeNews()

    /**
     * An object because the event has no payload, so all senders share one instance.
     */
    object OpenTradeTerminal : TradeNews()
}
