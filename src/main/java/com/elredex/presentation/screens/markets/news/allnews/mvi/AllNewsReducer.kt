/*
 * Maps each all-news action to a new state, a one-off event, both, or neither, and returns them as
 * a pair in which null means no change or nothing to emit. Loading actions turn the skeleton on,
 * while data, stub and hide actions turn it off and choose between showing the list and showing
 * the stub. The reducer keeps no state of its own and only reads texts through LabelHelper.
 */
package com.elredex.presentation.screens.markets.news.allnews.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.markets.news.allnews.ui.AllNewsFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper

/**
 * labelHelper supplies the toolbar title and the network error text by label key.
 */
class AllNewsReducer( private val labelHelper: LabelHelper): Reducer<AllNewsState, AllNewsAction, AllNewsNews> {
    override suspend fun reduce(
        state: AllNewsState,
        action: AllNewsAction
    ): Pair<AllNewsState?, AllNewsNews?> {

        // Both values start null and each branch sets only what it changes, so an action that
        // falls into the else branch returns (null, null).
        var newState: AllNewsState? = null
        var news: AllNewsNews? = null

        when (action) {

            is AllNewsAction.UpdateDailyChangeNews -> {
                // Data arrived, so the skeleton and stub hide, the list shows, and the filter icon
                // is taken from the action.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isNewsShow = true,
                    showStub = false,
                    filterIconResourceId = action.filterIconDrawableId
                )

                news = AllNewsNews.UpdateAllNews(
                    action.displayableAllNews,
                    action.errorMessage,
                    action.isUpdatePosition
                )
            }

            is AllNewsAction.UpdateAllNews -> {
                // Handled exactly like UpdateDailyChangeNews, with the same state flags and the
                // same UpdateAllNews event.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isNewsShow = true,
                    showStub = false,
                    filterIconResourceId = action.filterIconDrawableId
                )

                news = AllNewsNews.UpdateAllNews(
                    action.displayableAllNews,
                    action.errorMessage,
                    action.isUpdatePosition
                )

            }

            is AllNewsAction.OnScreenOpened -> {
                val title =  labelHelper.getLabel("mobile.all_news.toolbar_title")

                // Only the skeleton flag and the title change here, so isNewsShow and showStub
                // keep their previous values.
                newState = state.copy(
                    isSkeletonLoading = true,
                    toolbarTitle = title
                )

            }

            is AllNewsAction.ErrorNetworkConnection -> {
                // Only an event is emitted and the state stays unchanged, so a skeleton that is
                // already showing stays visible.
                news =
                    AllNewsNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
            }

            is AllNewsAction.OnBackPressed -> {
                news = AllNewsNews.ComeBack
            }

            is AllNewsAction.GetNewsFailed -> {
                news = AllNewsNews.ShowError(action.errorMessage)
            }

            is AllNewsAction.OnItemNewsClicked -> {
                // The reducer builds the navigation target, so the view only has to execute the
                // directions.
                news = AllNewsNews.OpenScreen(
                    AllNewsFragmentDirections.allNewsToNewsDetails(
                        action.newsDetailsArgument
                    )
                )
            }

            is AllNewsAction.ShowStub -> {
                // The stub replaces the list, and every stub text, the button tag and the filter
                // icon come from the action.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isNewsShow = false,
                    showStub = true,
                    stubTitle = action.stubTitle,
                    stubDescription = action.stubDescription,
                    stubButtonLabel = action.stubButtonLabel,
                    stubButtonTag = action.stubButtonTag,
                    filterIconResourceId = action.filterIconResourceId
                )
            }

            is AllNewsAction.ShowFiltersDialog -> {
                news = AllNewsNews.ShowFiltersDialog(action.filters)
            }

            is AllNewsAction.OnResetAllFiltersClicked, is AllNewsAction.OnNewFiltersSelected -> {

                // Both filter actions go back to loading, with the list and stub hidden until a
                // later update, stub or hide action.
                newState = state.copy(
                    isSkeletonLoading = true,
                    isNewsShow = false,
                    showStub = false
                )
            }

            is AllNewsAction.OnStubButtonClicked -> {

                // Same loading state as a filter change.
                newState = state.copy(
                    isSkeletonLoading = true,
                    isNewsShow = false,
                    showStub = false
                )
            }

            is AllNewsAction.HideSkeleton -> {
                // Same flags as a finished update, but filterIconResourceId keeps its previous
                // value.
                newState = state.copy(
                    isSkeletonLoading = false,
                    isNewsShow = true,
                    showStub = false
                )
            }

            else -> {}

        }

        // The caller receives a null state when nothing changed and a null event when there is
        // nothing to emit.
        return Pair(newState, news)
    }
}
