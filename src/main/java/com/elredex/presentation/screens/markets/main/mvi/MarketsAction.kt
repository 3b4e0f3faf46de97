/*
 * Lists every event the markets screen's MVI flow can react to, as subtypes of one sealed class
 * that implements Action. Objects stand for signals with no payload, such as screen lifecycle,
 * refresh, errors and clicks. Data classes carry loaded data, failure messages, visibility flags
 * or click targets. Because the hierarchy is sealed, a when over MarketsAction with no else branch
 * must name each subtype.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.markets.UpcomingEventResult
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument

sealed class MarketsAction : Action {

    object OnScreenOpened : MarketsAction()

    object OnSwipeRefreshUsed : MarketsAction()

    object OnScreenResume : MarketsAction()

    object ErrorNetworkConnection : MarketsAction()

    object OnMarketsScreenSelected : MarketsAction()

    /**
     * The click and the later InvokeShowMoreEvents are distinct objects, so a branch matching one
     * never matches the other.
     */
    object OnShowMoreEventsClicked : MarketsAction()

    object OnShowMoreNewsClicked : MarketsAction()

    data class UpdateAccountData(val account: Account) : MarketsAction()

    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel) : MarketsAction()

    /**
     * errorMessage defaults to an empty string, so building this with only the list leaves the
     * message empty.
     */
    data class UpdateUpcomingEvents(
        val marketsUpcomingEventUiModel: List<MarketsUpcomingEventUiModel>,
        val errorMessage: String = "",
    ) : MarketsAction()

    data class UpdateNearestUpcomingEvents(val upcomingEventResultList: List<UpcomingEventResult>) : MarketsAction()

    data class UpdateAccountCardUiData(val accountCardUiModel: MarketsAccountCardUiModel) : MarketsAction()

    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : MarketsAction()

    /**
     * Like UpdateUpcomingEvents, the message defaults to empty when a caller passes none.
     */
    data class GetNearestUpcomingEventsFailed(val errorMessage: String = "") : MarketsAction()

    data class OnTopNewsLoaded(val news: List<TopNewsUiModel>) : MarketsAction()

    /**
     * Unlike GetNearestUpcomingEventsFailed, this failure carries no message, only the fact that
     * loading failed.
     */
    object OnTopNewsFailure : MarketsAction()

    object InvokeShowMoreEvents : MarketsAction()

    object InvokeShowMoreNews : MarketsAction()

    data class InvokeItemNewsClicked(val newsDetailsArgument: NewsDetailsArgument) : MarketsAction()

    data class OnPricesHistoryLoaded(val pricesHistory: List<CandlePriceHistoryModel>) : MarketsAction()

    object OnPricesHistoryFailure : MarketsAction()

    data class ChangeEventsSectionVisibility(val isVisible: Boolean) : MarketsAction()

    data class ChangeNewsSectionVisibility(val isVisible: Boolean) : MarketsAction()

    data class OnItemEventClicked(val id: String) : MarketsAction()

    data class OnItemNewsClicked(val newsDetailsArgument: NewsDetailsArgument) : MarketsAction()

    /**
     * Each factory shares its name with a data class and forwards to its constructor, so a call
     * using the factory's own parameter name builds the same value the constructor would.
     */
    companion object {
        /** The middleware's form: the list alone, under the name it passes. */
        fun UpdateUpcomingEvents(events: List<MarketsUpcomingEventUiModel>) =
            UpdateUpcomingEvents(marketsUpcomingEventUiModel = events)

        /** The middleware's form, which names the flag after the config it reads. */
        fun ChangeEventsSectionVisibility(isEventsSectionAvailable: Boolean) =
            ChangeEventsSectionVisibility(isVisible = isEventsSectionAvailable)
    }
}
