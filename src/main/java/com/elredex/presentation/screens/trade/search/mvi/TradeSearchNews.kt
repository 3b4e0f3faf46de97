/*
 * Lists the one-off events the trade search screen can receive: going back, showing a new list,
 * navigating, opening the app by login and server, and showing an error.
 */
package com.elredex.presentation.screens.trade.search.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

sealed class TradeSearchNews : News {

    object ComeBack: TradeSearchNews()

    data class UpdateInstrumentsList(
        val newInstrumentsList: List<TradeInstrumentUiModel>,
        val isClearButtonVisible: Boolean
    ) : TradeSearchNews()

    /**
     * Directions default to null, so this news can be built without a target.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null
    ) : TradeSearchNews()

    data class OpenMt4App(
        val login: String,
        val server: String
    ) : TradeSearchNews()

    /**
     * Unlike OpenTradeFailed, this message is non-null.
     */
    data class ShowError(
        val errorMessage: String
    ): TradeSearchNews()
}
