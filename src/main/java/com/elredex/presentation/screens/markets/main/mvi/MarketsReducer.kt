/*
 * Maps each MarketsAction to a pair of an optional replacement MarketsState and an optional
 * one-off MarketsNews. Screen-open and failure cases switch the loading and skeleton flags on, and
 * each success action switches off only its own flag. Navigation and visibility actions emit news
 * with no new state. Title and network-error texts are looked up from LabelHelper by fixed keys
 * each time the matching action is reduced.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUIModel
import com.stopwatch.ex.rev.R
import labels.LabelHelper
class MarketsReducer constructor(private val labelHelper: LabelHelper) :
    Reducer<MarketsState, MarketsAction, MarketsNews> {

    /**
     * Forwards the same state and action unchanged to the base Reducer's invoke; the per-action
     * mapping is in reduce below.
     */
    override suspend fun invoke(
        state: MarketsState,
        action: MarketsAction
    ): Pair<MarketsState?, MarketsNews?> {
        return super.invoke(state, action)
    }

    /**
     * The first element is the new state, or null when this action produces none; the second is
     * the news to emit, or null when there is nothing to show.
     */
    override suspend fun reduce(
        state: MarketsState,
        action: MarketsAction
    ): Pair<MarketsState?, MarketsNews?> {
        when (action) {
            is MarketsAction.OnScreenOpened -> {
                // All three titles are fetched again on every screen open and packed into a fresh
                // MarketsUIModel, which replaces any earlier one in state.
                val upcomingEventsTitleString =
                    labelHelper.getLabel("mobile.markets.upcoming_events_title")
                val showMoreTitleString = labelHelper
                    .getLabel("mobile.markets.show_more_title")
                val topNewsTitleString = labelHelper
                    .getLabel("mobile.markets.top_news_title")
                val marketsUIModel =
                    MarketsUIModel(upcomingEventsTitleString, showMoreTitleString, topNewsTitleString)

                // All three loading flags go true together, and each is cleared only by its own
                // action: account data by UpdateAccountCardUiData, events by UpdateUpcomingEvents,
                // news by OnTopNewsLoaded.
                return Pair(
                    state.copy(
                        marketsUIModel = marketsUIModel,
                        isLoadingAccountData = true, isSkeletonEventsLoading = true,
                        isSkeletonNewsLoading = true
                    ),
                    null
                )
            }
            is MarketsAction.ErrorNetworkConnection -> {
                // A lost connection puts both the event and news skeletons back on, leaves
                // isLoadingAccountData as it was, and shows the localized network error with its
                // icon.
                val resultState =
                    state.copy(isSkeletonEventsLoading = true, isSkeletonNewsLoading = true)
                val label = labelHelper.getLabel("mobile.error.network")
                return Pair(
                    resultState,
                    MarketsNews.ShowInfo(R.drawable.ic_network_error, label)
                )
            }
            is MarketsAction.GetNearestUpcomingEventsFailed -> {
                // An events failure keeps the events skeleton on and passes the message on as
                // error news; OnTopNewsFailure does the same for news but emits no news at all.
                return Pair(
                    state.copy(isSkeletonEventsLoading = true),
                    MarketsNews.ShowError(action.errorMessage)
                )
            }
            is MarketsAction.UpdateAccountCardUiData -> {
                return Pair(
                    state.copy(
                        accountCardUiModel = action.accountCardUiModel,
                        isLoadingAccountData = false
                    ),
                    null
                )
            }
            is MarketsAction.UpdateUpcomingEvents -> {
                // The events skeleton is cleared whether or not errorMessage is set, and the model
                // and the error both reach the UI inside the news.
                return Pair(
                    state.copy(isSkeletonEventsLoading = false),
                    MarketsNews.UpdateUpcomingEvents(
                        action.marketsUpcomingEventUiModel,
                        action.errorMessage
                    )
                )
            }
            is MarketsAction.OnTopNewsLoaded -> {
                return Pair(
                    state.copy(isSkeletonNewsLoading = false),
                    MarketsNews.UpdateTopNews(action.news)
                )
            }
            is MarketsAction.OnTopNewsFailure -> {
                return Pair(
                    state.copy(isSkeletonNewsLoading = true),
                    null
                )
            }
            is MarketsAction.InvokeShowMoreEvents -> {
                // Show-more and item-click actions change no state and only forward a navigation
                // news.
                return Pair(
                    null,
                    MarketsNews.InvokeShowMoreEvents
                )
            }
            is MarketsAction.InvokeShowMoreNews -> {
                return Pair(
                    null,
                    MarketsNews.InvokeShowMoreNews
                )
            }
            is MarketsAction.InvokeItemNewsClicked -> {
                return Pair(
                    null,
                    MarketsNews.InvokeItemNewsClicked(action.newsDetailsArgument)
                )
            }

            is MarketsAction.ChangeEventsSectionVisibility -> {
                // Visibility is sent only as news; isMarketSectionEventsEnabled and
                // isMarketSectionNewsEnabled in state are not touched here.
                return Pair(
                    null,
                    MarketsNews.ChangeEventsSectionVisibility(action.isVisible)
                )
            }

            is MarketsAction.ChangeNewsSectionVisibility -> {
                return Pair(
                    null,
                    MarketsNews.ChangeNewsSectionVisibility(action.isVisible)
                )
            }

            else -> return Pair(null, null)
        }
    }


}
