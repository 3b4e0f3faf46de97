/*
 * Connects a NewsDetailsStore to the shared BaseViewModel for the news details screen. It supplies
 * the flows the base class works with: a state flow that starts from a default NewsDetailsState,
 * and shared flows for actions and news. The store passed in is exposed unchanged.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsNews
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsState
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NewsDetailsViewModel(
    newsDetailsStore: NewsDetailsStore
) : BaseViewModel<NewsDetailsState, NewsDetailsAction, NewsDetailsNews>() {
    override val stateFlow: MutableStateFlow<NewsDetailsState> = MutableStateFlow(NewsDetailsState())
    /**
     * With no replay or buffer, values emitted while nothing is collecting are dropped, and emit
     * suspends until all current collectors have taken the value.
     */
    override val actionFlow: MutableSharedFlow<NewsDetailsAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<NewsDetailsNews> = MutableSharedFlow()
    override val store: NewsDetailsStore = newsDetailsStore
}
